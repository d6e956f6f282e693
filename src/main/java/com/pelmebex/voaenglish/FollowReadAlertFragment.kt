/*
 * Hosts the follow-read panel for one VoaMediaSumInfo read from the fragment arguments under
 * "voaMediaSumInfo". onViewCreated hands that object to the presenter, calls init() and wires
 * click handling before the base setup runs. onDestroy stops and destroys the presenter's speech
 * synthesizer and releases its audio track.
 */
package com.pelmebex.voaenglish

import android.media.AudioTrack
import android.os.Bundle
import android.view.View

import com.pelmebex.common.ui.fragment.MvpBaseFragment
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.databinding.FragmentFollowReadAlertBinding
import com.valtalia.net.model.VoaMediaSumInfo

class FollowReadAlertFragment: MvpBaseFragment<FollowReadAlertView, FollowReadAlertPresenter,
        FragmentFollowReadAlertBinding>() {
    lateinit var voaMediaSumInfo: VoaMediaSumInfo

    override fun getLayoutId(): Int {
        return R.layout.fragment_follow_read_alert
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        voaMediaSumInfo = (requireArguments().getSerializable("voaMediaSumInfo") as VoaMediaSumInfo)
        presenter.voaMediaSumInfo = voaMediaSumInfo
        presenter.init()

        binding.setOnClick(presenter)

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.synthesizer.stopSpeaking()
        presenter.synthesizer.destroy()
        // Only a playing track is stopped, but release runs either way, and both calls are skipped
        // when audioTrack is null.
        if (presenter.audioTrack?.playState == AudioTrack.PLAYSTATE_PLAYING) {
            presenter.audioTrack?.stop()
        }
        presenter.audioTrack?.release()
        presenter.onDestroy()
    }

}
