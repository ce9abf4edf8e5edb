/*
 * Reads a JSON array from the app's bundled assets and maps each object to a GameClass, returning
 * the list ordered by label without regard to case.
 */
package com.example.bdmkpm

import android.content.Context
import org.json.JSONArray
import java.io.BufferedReader
import java.io.InputStreamReader

object GameClassesRepository {
    fun loadFromAssets(context: Context, fileName: String = "classes.json"): List<GameClass> {
        val stream = context.assets.open(fileName)
        val json = stream.bufferedReader(Charsets.UTF_8).use { it.readText() }

        val array = JSONArray(json)

        val result = ArrayList<GameClass>()

        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)

            // getString and getInt throw JSONException on absent keys, so one incomplete entry
            // fails the whole load.
            val id = obj.getString("id")
            val label = obj.getString("label")

            val sheet = ClassSheet.valueOf(obj.getString("sheet"))
            // Only portraitUrl is optional, becoming null when its key is missing.
            val portraitUrl = if (obj.has("portraitUrl")) obj.getString("portraitUrl") else null
            val index = obj.getInt("index")

            result.add(
                GameClass(
                    id = id,
                    label = label,
                    sheet = sheet,
                    portraitUrl = portraitUrl,
                    index = index
                )
            )
        }

        // Lowercase keys make sorting case-insensitive: "archer" precedes "Berserker".
        return result.sortedBy { it.label.lowercase() }
    }
}
