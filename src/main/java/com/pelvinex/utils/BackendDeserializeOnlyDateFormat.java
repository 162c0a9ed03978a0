/*
 * Parses timestamps as zoned date-time, plain date-time or bare date, and writes dates back as
 * plain date-time, all in UTC. Three fixed-pattern helpers do the work, and the overridden parse
 * and format pick among them.
 */
package com.pelvinex.utils;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class BackendDeserializeOnlyDateFormat extends SimpleDateFormat {
	  
        final SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
        final SimpleDateFormat sdfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final SimpleDateFormat sdfDateTimeZone = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZZZZZ");

        public BackendDeserializeOnlyDateFormat()
        {
        	super("yyyy-MM-dd HH:mm:ss");
            // Strings with no offset are read as UTC, so a bare date becomes midnight UTC, not
            // local midnight.
            TimeZone timeZone = TimeZone.getTimeZone("UTC");        
       	    sdfDate.setTimeZone(timeZone);
            sdfDateTime.setTimeZone(timeZone);
            sdfDateTimeZone.setTimeZone(timeZone);
        }
        
        @Override
        public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {   
        	// Output always uses the plain date-time pattern in UTC, so any offset read on input
        	// is not written back.
        	return sdfDateTime.format(date, toAppendTo, fieldPosition);      
        }
        
        @Override
        public Date parse(String dateStr, ParsePosition pos)    {       
            
                    // Zoned date-time is tried first, then date-time, then date: a shorter pattern
                    // would also accept a longer string, stopping early and losing the zone or time.
                    Date date = sdfDateTimeZone.parse(dateStr, pos);
                    if (date != null){
                        return date;
                    }

                    // A failed parse returns null and leaves the position index unmoved, so the
                    // same ParsePosition can be tried again.
                    date = sdfDateTime.parse(dateStr, pos);
                    
                    if (date != null){
                        return date;
                    }

                    return sdfDate.parse(dateStr, pos);        
        }                   
}
