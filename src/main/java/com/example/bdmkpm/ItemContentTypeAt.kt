/*
 * Turns a per-item content-type function into an index lookup; an out-of-range index makes the
 * list lookup throw.
 */
package com.example.bdmkpm

internal class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
