package app.space.convert

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.reflect.TypeToken
import com.motorola.database.model.LauncherSettings
import com.motorola.database.model.Wallpaper

/**
 * Room type converters of spaces_table: the list and launcher-settings columns are stored as JSON
 * text written with [gson].
 */
class SpaceConverters {
    // Wallpaper is sealed: its JSON object is read back as the variant whose field it holds.
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Wallpaper::class.java, JsonDeserializer { json, _, context ->
            if (json.asJsonObject.has("filePath")) {
                context.deserialize<Wallpaper.MyPhotos>(json, Wallpaper.MyPhotos::class.java)
            } else {
                context.deserialize<Wallpaper.Predefined>(json, Wallpaper.Predefined::class.java)
            }
        })
        .create()

    @TypeConverter
    fun toStringList(value: String?): List<String>? =
        gson.fromJson(value, object : TypeToken<List<String>>() {}.type)

    @TypeConverter
    fun toLauncherSettings(value: String?): LauncherSettings? =
        gson.fromJson(value, LauncherSettings::class.java)
}
