/*
 * Item key function that returns null for any item it is given.
 */
package com.example.bdmkpm

internal object NoItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
