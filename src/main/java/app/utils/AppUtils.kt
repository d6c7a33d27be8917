package app.utils

import com.google.gson.Gson
import com.velrelio.irctc.model.httpmodel.AlternateTrainBtwnStnsList
import com.velrelio.irctc.model.httpmodel.TrainBtwnStnsList

/**
 * Parsers for the IRCTC train search reply (TrainSearchCallback): the train entries, given back as
 * JSON, into the typed models, and a class string into class codes.
 */
object AppUtils {

    /**
     * Gson returns null for empty or "null" input, and toList then throws. The input must be a
     * JSON array.
     */
    fun parseTrainList(json: String): List<TrainBtwnStnsList> =
        Gson().fromJson(json, Array<TrainBtwnStnsList>::class.java).toList()

    fun parseTrain(json: String): TrainBtwnStnsList =
        Gson().fromJson(json, TrainBtwnStnsList::class.java)

    /**
     * Same rule as parseTrainList: the input must be a JSON array, not empty or "null".
     */
    fun parseAlternateTrainList(json: String): List<AlternateTrainBtwnStnsList> =
        Gson().fromJson(json, Array<AlternateTrainBtwnStnsList>::class.java).toList()

    fun parseAlternateTrain(json: String): AlternateTrainBtwnStnsList =
        Gson().fromJson(json, AlternateTrainBtwnStnsList::class.java)

    /** "2A,3A" or "2A" into its class codes. */
    fun toClassList(classes: String): List<String> =
        classes.split(",").map { it.trim() }.filter { it.isNotEmpty() }
}
