/*
 * Declares an empty interface, so any implementing type needs to provide no members.
 */
package io.mpos.transactions.receipts

interface ReceiptImage {}
