/*
 * Runs the confirmation and login network calls for the confirm screen and reports results through
 * the base class's progress, error and navigation hooks. Each method builds a
 * NetAuthorizationRepository around userStore, works on the io scheduler and delivers on the main
 * thread. Progress shows on subscribe and is dismissed on success or failure alike. Success posts
 * a navigation key: "confirm" after confirm, "home" after a code or social login. Every
 * subscription goes into compositeDisposable, and userStore must be provided before any call.
 */
package org.solvarex.cash.v2.ui.confirm

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.solvarex.cash.v2.data.network.login.NetAuthorizationRepository
import org.solvarex.cash.v2.social.facebook.Facebook
import org.solvarex.cash.v2.ui.base.BaseViewModel

class ConfirmViewModel : BaseViewModel() {

    /**
     * One Facebook helper lives per view model, so the instance that starts a login also receives
     * onActivityResult.
     */
    private val facebook = Facebook()

    fun confirm(phone: String) {
        val disposable = NetAuthorizationRepository(userStore)
            .confirm(phone)
            .doOnSubscribe {
                showProgress()
            }
            .doOnEvent {
                dismissProgress()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                navigation.postValue("confirm")
            }, {
                handleError(it)
            })

        compositeDisposable.add(disposable)
    }

    fun sendCode(phone: String, code: String) {
        val disposable = NetAuthorizationRepository(userStore)
            .sendCode(phone, code)
            .doOnSubscribe {
                showProgress()
            }
            .doOnEvent {
                dismissProgress()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                navigation.postValue("home")
            }, {
                handleError(it)
            })
        compositeDisposable.add(disposable)
    }

    /**
     * The Facebook login's result supplies an access token, which is then exchanged through
     * confirmSocial under the "facebook" key. An error from either step reaches handleError.
     * doOnSubscribe and doOnEvent wrap the whole chain, so progress spans both steps.
     */
    fun loginFacebook(activity: AppCompatActivity) {
        val disposable = facebook.login(activity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                NetAuthorizationRepository(userStore = userStore)
                    .confirmSocial(
                        "facebook",
                        it.accessToken.token
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())


            }
            .doOnSubscribe {
                showProgress()
            }
            .doOnEvent { _, _ ->
                dismissProgress()
            }
            .subscribe({
                navigation.postValue("home")
            }, {
                handleError(it)
            })
        compositeDisposable.add(disposable)
    }


    /**
     * The VK id comes in ready-made and goes straight to confirmSocial under the "vkontakte" key.
     */
    fun sendVkID(id: String) {
        val disposable = NetAuthorizationRepository(userStore = userStore)
            .confirmSocial(
                "vkontakte", id = id
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showProgress()
            }
            .doOnEvent { _, _ ->
                dismissProgress()
            }
            .subscribe({
                navigation.postValue("home")
            }, {
                handleError(it)
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Results go to the same Facebook helper that started the login.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        facebook.onActivityResult(requestCode, resultCode, data)
    }
}
