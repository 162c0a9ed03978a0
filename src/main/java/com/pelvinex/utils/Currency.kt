package com.pelvinex.utils

/**
 * Simple data class to describe a currency, to store the fields:
 * * [isoNumber] ISO 3-digit number for the currency
 * * [exponent] is usually 2, but some currencies are 0 or 3
 * * [currencyName] English name of the currency
 */
internal data class Currency(
  val isoNumber: Int,
  val exponent: Int,
  val currencyName: String,
)
