// Replacement written for this project for shadowsocks' ProfileManager (README.md): stores
// the profiles for real, as a JSON list in the app's SharedPreferences. Ids start at 1.
package com.github.shadowsocks.database

import android.content.Context
import com.github.shadowsocks.Core
import com.google.gson.Gson

object ProfileManager {
    private const val PREFS = "shadowsocks_profiles"
    private const val KEY_PROFILES = "profiles"
    private val gson = Gson()

    @Synchronized
    fun getAllProfiles(): List<Profile>? = load()

    @Synchronized
    fun createProfile(profile: Profile = Profile()): Profile {
        val profiles = load()
        profile.id = (profiles.maxOfOrNull { it.id } ?: 0L) + 1
        profiles.add(profile)
        save(profiles)
        return profile
    }

    /** Replaces the stored profile with the same id; one not stored yet is added under its id. */
    @Synchronized
    fun updateProfile(profile: Profile) {
        val profiles = load()
        val index = profiles.indexOfFirst { it.id == profile.id }
        if (index >= 0) profiles[index] = profile else profiles.add(profile)
        save(profiles)
    }

    @Synchronized
    fun ensureNotEmpty() {
        if (load().isEmpty()) createProfile()
    }

    private fun prefs() = Core.app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun load(): MutableList<Profile> =
        prefs().getString(KEY_PROFILES, null)
            ?.let { gson.fromJson(it, Array<Profile>::class.java).toMutableList() }
            ?: mutableListOf()

    private fun save(profiles: List<Profile>) {
        prefs().edit().putString(KEY_PROFILES, gson.toJson(profiles)).commit()
    }
}
