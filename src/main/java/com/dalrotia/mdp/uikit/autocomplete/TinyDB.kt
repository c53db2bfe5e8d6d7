package com.dalrotia.mdp.uikit.autocomplete

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser

/** Lists kept as JSON in the app's shared preferences, under a key each. */
class TinyDB(context: Context) {
    private val preferences = context.getSharedPreferences("TinyDB", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun putList(key: String, list: List<Any>) {
        preferences.edit().putString(key, gson.toJson(list)).apply()
    }

    fun putItems(key: String, items: List<Any>) = putList(key, items)

    /** The list stored under key, each element read as type; empty when nothing is stored. */
    fun <T> getList(key: String, type: Class<T>): List<T> {
        val json = preferences.getString(key, null) ?: return emptyList()
        return JsonParser.parseString(json).asJsonArray.map { gson.fromJson(it, type) }
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
