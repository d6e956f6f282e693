/*
 * Lists the favourite articles and opens one when it is tapped. onCreate builds the shared article
 * adapter and its click handling once. onResume loads FavoriteManager's current list into the
 * adapter and shows tv_empty only when that list is empty, so the adapter must exist before the
 * first onResume, which the activity lifecycle ensures.
 */
package com.pelmebex.voaenglish.collect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.FavoriteManager
import com.pelmebex.voaenglish.KtAdapter
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.R
import com.valtalia.net.model.VoaInfo

/** The favourite articles (FavoriteManager) in the app's article rows; a row opens its article. */
class CollectActivity : AppCompatActivity() {

    lateinit var adapter: KtAdapter<VoaInfo>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collect)
        adapter = ProjectParameters.mainCompose.getVoaEnglishAdapter(this)
        // A null title, image URL, link or text is passed as an empty string; the article itself,
        // false and 0 are passed as they are.
        adapter.setViewClickListener { _, info ->
            ProjectParameters.mainCompose.gotoAudioActivity(this, info.data.title ?: "", info.data.image?.url ?: "",
                info.data.image?._url ?: "", info.data.url ?: "", info.data.text ?: "", info, false, 0)
        }
        val list = findViewById<RecyclerView>(R.id.collect_rv)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }

    /** Favourites change while an article is open, so the list is read again on every return. */
    override fun onResume() {
        super.onResume()
        adapter.setItemList(FavoriteManager.getInstance().infos)
        // Checked after setItemList, so the hint follows the list just loaded.
        findViewById<View>(R.id.tv_empty).visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        fun newInstance(activity: Activity) {
            activity.startActivity(Intent(activity, CollectActivity::class.java))
        }
    }
}
