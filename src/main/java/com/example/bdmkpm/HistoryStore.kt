/*
 * Keeps the session history as one JSON array string in a preferences DataStore entry and exposes
 * it as a flow of decoded sessions. Each write reads the stored string, decodes it, changes the
 * list and re-encodes it inside one edit block, so encode and decode must agree on every key and
 * type.
 */
package com.example.bdmkpm

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONArray
import org.json.JSONObject

/**
 * This one preference holds the whole history, and every reader treats a missing value as an empty
 * JSON array.
 */
private val HISTORY_KEY = stringPreferencesKey("history_json")

class HistoryStore(private val context: Context) {

    // The full JSON is decoded again on every preferences emission, so an absent key emits an
    // empty list.
    val historyFlow: Flow<List<HistorySession>> = context.dataStore.data.map { prefs ->
        decode(prefs[HISTORY_KEY] ?: "[]")
    }

    suspend fun addSession(session: HistorySession) {
        // The list is read inside edit rather than taken from historyFlow, so each change starts
        // from the latest stored value.
        context.dataStore.edit { prefs ->
            val current = decode(prefs[HISTORY_KEY] ?: "[]").toMutableList()
            // Index 0 keeps the list newest first: adding A and then B stores [B, A].
            current.add(0, session)
            prefs[HISTORY_KEY] = encode(current)
        }
    }

    suspend fun removeSession(id: String) {
        context.dataStore.edit { prefs ->
            val current = decode(prefs[HISTORY_KEY] ?: "[]").filter { it.id != id }
            prefs[HISTORY_KEY] = encode(current)
        }
    }

    suspend fun clearAll() {
        // This writes an empty array instead of removing the key, and both read back as an empty
        // list.
        context.dataStore.edit { prefs -> prefs[HISTORY_KEY] = "[]" }
    }

    private fun encode(list: List<HistorySession>): String {
        val root = JSONArray()
        list.forEach { s ->
            val o = JSONObject()
            o.put("id", s.id)
            o.put("createdAt", s.createdAt)
            // org.json removes the key when the value put is null, so null optional fields are
            // absent from the stored object.
            o.put("classId", s.classId)
            o.put("classLabel", s.classLabel)
            o.put("classSheet", s.classSheet)
            o.put("classIndex", s.classIndex)
            o.put("portraitUrl", s.portraitUrl)
            o.put("regionId", s.regionId)
            o.put("regionLabel", s.regionLabel)
            o.put("notes", s.notes)
            o.put("avgKpm", s.avgKpm)
            val marr = JSONArray()
            s.measures.forEach { m ->
                val mo = JSONObject()
                mo.put("elapsedTime", m.elapsedTime)
                mo.put("intervalTime", m.intervalTime)
                mo.put("intervalKills", m.intervalKills)
                mo.put("intervalKpm", m.intervalKpm)
                marr.put(mo)
            }
            o.put("measures", marr)
            root.put(o)
        }
        return root.toString()
    }

    internal fun decode(raw: String): List<HistorySession> {
        val out = mutableListOf<HistorySession>()
        // Malformed text, or a session without id, createdAt, avgKpm or measures, makes the
        // org.json getters throw, and the exception reaches the caller.
        val root = JSONArray(raw)
        for (i in 0 until root.length()) {
            val o = root.getJSONObject(i)
            val marr = o.getJSONArray("measures")
            val measures = buildList {
                for (j in 0 until marr.length()) {
                    val m = marr.getJSONObject(j)
                    add(
                        HistoryMeasure(
                            elapsedTime = m.getLong("elapsedTime"),
                            intervalTime = m.getLong("intervalTime"),
                            intervalKills = m.getLong("intervalKills"),
                            intervalKpm = m.getDouble("intervalKpm"),
                        )
                    )
                }
            }
            // Optional text fields fall back to null when their key is absent. classIndex uses
            // isNull, which is true both for a missing key and for a JSON null.
            out.add(
                HistorySession(
                    id = o.getString("id"),
                    createdAt = o.getLong("createdAt"),
                    classId = o.optString("classId", null),
                    classLabel = o.optString("classLabel", null),
                    classSheet = o.optString("classSheet", null),
                    classIndex = if (o.isNull("classIndex")) null else o.getInt("classIndex"),
                    portraitUrl = o.optString("portraitUrl", null),
                    regionId = o.optString("regionId", null),
                    regionLabel = o.optString("regionLabel", null),
                    notes = o.optString("notes", null),
                    avgKpm = o.getDouble("avgKpm"),
                    measures = measures,
                )
            )
        }
        return out
    }
}
