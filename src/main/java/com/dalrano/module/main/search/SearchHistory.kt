/*
 * Wraps a mutable list of strings, empty by default, in one Serializable object.
 */
package com.dalrano.module.main.search

import java.io.Serializable

class SearchHistory(val list: ArrayList<String> = ArrayList()) : Serializable
