/*
 * Turns each sign-in path into a server call that returns an AuthResponse, saves that response in
 * the user store and asks the activity to open Home. E-mail registration and login share signIn.
 * Facebook first gets a token from the Facebook helper and trades it with the server, while VK
 * sends the id and name gathered by the activity. Each chain shows progress, works on the io
 * scheduler, delivers on the main thread and is added to compositeDisposable, and failures go to
 * handleError.
 */
package org.solvarex.cash.v2.ui.authorization.registration

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.solvarex.cash.v2.data.models.request.RegistrationRequest
import org.solvarex.cash.v2.data.models.response.AuthResponse
import org.solvarex.cash.v2.data.network.login.NetAuthorizationRepository
import org.solvarex.cash.v2.social.facebook.Facebook
import org.solvarex.cash.v2.ui.base.BaseViewModel

class RegistrationViewModel : BaseViewModel() {

    private val facebook = Facebook()

    /**
     * The single password is passed as both of the last two request fields.
     */
    fun register(name: String, email: String, password: String) =
        signIn(NetAuthorizationRepository(userStore).register(RegistrationRequest(name, email, password, password)))

    fun login(email: String, password: String) = signIn(NetAuthorizationRepository(userStore).login(email, password))

    /**
     * Stores the token the server gives and opens Home.
     */
    private fun signIn(request: Single<AuthResponse>) = compositeDisposable.add(
        request
            .doOnSubscribe { showProgress() }
            .doOnEvent { _, _ -> dismissProgress() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<AuthResponse> {
                // doOnEvent fires on success and on error, so progress is dismissed either way;
                // value is set directly because observeOn already moved delivery to the main
                // thread.
                userStore.save(it)
                navigation.value = "home"
            }, ::handleError)
    )

    fun loginFb(activity: AppCompatActivity) {
        // The server exchange sits inside flatMap, so it starts only after the Facebook login
        // emits; a Facebook error skips it and goes straight to handleError.
        compositeDisposable.add(facebook.login(activity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { NetAuthorizationRepository(userStore).loginFb("facebook", it.accessToken.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) }
            .doOnSubscribe {
                showProgress()
            }
            .doOnEvent { _, _ ->
                dismissProgress()
            }
            .subscribe(Consumer<AuthResponse> {
                userStore.save(it)
                // postValue delivers "home" on the main thread to the activity's navigation
                // observer.
                navigation.postValue("home")
            }, ::handleError))
    }

    fun sendVkID(id: String, fullName: String) {
        // The id and full name come from the activity's VK callback and are sent with the provider
        // name "vkontakte".
        compositeDisposable.add(NetAuthorizationRepository(userStore).loginVk("vkontakte", id, fullName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doOnEvent { _, _ ->
                dismissProgress()
            }
            .subscribe(Consumer<AuthResponse> {
                userStore.save(it)
                navigation.postValue("home")
            }, ::handleError))
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The activity calls this for every result before VK handling.
        facebook.onActivityResult(requestCode, resultCode, data)
    }
}
