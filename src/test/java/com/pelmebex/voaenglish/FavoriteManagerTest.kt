/*
 * Checks that favourites added and removed through one FavoriteManager are what a new instance
 * sees, so they are persisted and not only held in memory.
 */
package com.pelmebex.voaenglish

import com.valtalia.net.model.VoaInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FavoriteManagerTest {

    private fun article(id: String) = VoaInfo().apply { this.id = id }

    @Test
    fun keepsAddedAndRemovedArticlesAcrossRestart() {
        // The manager reads its storage through this context, so it must be set before either
        // instance is built.
        ProjectParameters.appContext = RuntimeEnvironment.getApplication()
        val favorites = FavoriteManager()
        favorites.addFavorited(article("a"))
        favorites.addFavorited(article("b"))
        favorites.removeFavorited(article("b"))

        // A second instance stands for a restart and must load its state from storage.
        val restarted = FavoriteManager()
        // Lookups use fresh VoaInfo objects, so matching is not by object identity.
        assertTrue(restarted.isFavorited(article("a")))
        assertFalse(restarted.isFavorited(article("b")))
        assertEquals(listOf("a"), restarted.infos.map { it.id })
    }
}
