/*
 * Fetches the recommended and searched music lists from Api.logic and publishes them as
 * RemoteMusicInfo lists. Each MusicInfo is wrapped with a flag saying whether the file MusicUtils
 * derives from its url already exists locally. A failed request posts an empty list. searchMusic
 * records the latest query text first. Responses whose strId differs from that text are then
 * dropped without touching searchMusicList. Both requests go through the base class's subscribe
 * with a BaseObserver, whose apply maps the response before onNext receives it.
 */
package com.dalrano.module.room.music.download

import androidx.lifecycle.MutableLiveData

import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.BaseObserver
import com.dalrano.module.room.music.MusicUtils
import com.lantalix.proto.IdQuery
import com.lantalix.proto.MusicInfoS
import com.lantalix.proto.StrQuery

import java.io.File

class MusicDownloadModel : BaseViewModel() {

    val recommendMusicList = MutableLiveData<List<RemoteMusicInfo>>()
    val searchMusicList = MutableLiveData<List<RemoteMusicInfo>>()

    /**
     * Latest query text; only a response matching it may update searchMusicList.
     */
    private var searchText: String? = null

    fun getRecommendMusic() {
        // Asks for the recommended list for the logged-in user's id.
        Api.logic.getRecommendMusic(IdQuery(LoginManager.get().userId, 0, 0, 0, 20))
                .compose(subscribe(object : BaseObserver<MusicInfoS, List<RemoteMusicInfo>>() {
                    override fun apply(t: MusicInfoS): List<RemoteMusicInfo> {
                        val arrayList = ArrayList<RemoteMusicInfo>()
                        // A null musics list yields an empty result rather than an error.
                        t.musics?.forEach {
                            // The download flag is fixed when the list is built and is not
                            // refreshed later by this model.
                            if (File(MusicUtils.musicFileName(it.url)).exists()) {
                                arrayList.add(RemoteMusicInfo(true, it))
                            } else {
                                arrayList.add(RemoteMusicInfo(false, it))
                            }
                        }
                        return arrayList
                    }

                    override fun onNext(t: List<RemoteMusicInfo>) {
                        recommendMusicList.value = t
                    }

                    override fun onError(exception: ApiException) {
                        // An error empties the list, so the screen clears instead of keeping old
                        // rows.
                        recommendMusicList.value = arrayListOf()
                    }

                    override fun onCompleted() {
                    }
                }))
    }

    fun searchMusic(text: String){
        // Set before the request goes out, so any response arriving later is compared against the
        // newest query.
        searchText = text
        Api.logic.searchMusic(StrQuery(text, 0, 0, 0, 20))
                .compose(subscribe(object : BaseObserver<MusicInfoS, Pair<Boolean, List<RemoteMusicInfo>>>() {
                    override fun apply(t: MusicInfoS): Pair<Boolean, List<RemoteMusicInfo>> {
                        // Ignore responses that belong to an outdated search
                        if (t.strId ==searchText){
                            val arrayList = ArrayList<RemoteMusicInfo>()
                            t.musics?.forEach {
                                if (File(MusicUtils.musicFileName(it.url)).exists()) {
                                    arrayList.add(RemoteMusicInfo(true, it))
                                } else {
                                    arrayList.add(RemoteMusicInfo(false, it))
                                }
                            }
                            return true to arrayList
                        }
                        return false to ArrayList<RemoteMusicInfo>()
                    }

                    override fun onNext(t: Pair<Boolean, List<RemoteMusicInfo>>) {
                        // A false flag leaves searchMusicList untouched, keeping the newer
                        // results.
                        if (t.first){
                            searchMusicList.value = t.second
                        }

                    }

                    override fun onError(exception: ApiException) {
                        // Any error clears the search list, even one from an earlier query.
                        searchMusicList.value = arrayListOf()
                    }

                    override fun onCompleted() {
                    }
                }))
    }

}
