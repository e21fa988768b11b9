package android.app

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader

/**
 * The tutorials, read once from the asset suggestion.json (a JSON list of SuggestionModel).
 */
object SuggestionRepository {

    private var suggestions: List<SuggestionModel>? = null

    fun getSuggestions(context: Context): List<SuggestionModel> {
        return suggestions ?: InputStreamReader(context.assets.open("suggestion.json"), Charsets.UTF_8).use {
            Gson().fromJson<List<SuggestionModel>>(it, object : TypeToken<List<SuggestionModel>>() {}.type)
        }.also { suggestions = it }
    }
}
