/*
 * Serves a home screen: it loads the current user and history from NetAuthorizationRepository into
 * LiveData and runs Tapjoy offers and Applovin videos. Each request runs on the IO scheduler and
 * delivers on the main thread. A progress indicator is shown while a request runs, and errors go
 * to handleError. Every subscription is added to compositeDisposable from BaseViewModel. After an
 * offer or video finishes, the user is reloaded without progress so the screen shows the new
 * state.
 */
package org.solvarex.cash.v2.ui.home

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.solvarex.cash.v2.data.models.response.User
import org.solvarex.cash.v2.data.network.login.NetAuthorizationRepository
import org.solvarex.cash.v2.monetezation.Applovin
import org.solvarex.cash.v2.monetezation.TapjoyClient
import org.solvarex.cash.v2.ui.base.BaseViewModel
import org.solvarex.cash.v2.ui.base.adapter.model.TypeModel

class HomeViewModel : BaseViewModel() {

    val user = MutableLiveData<User>()
    val history = MutableLiveData<List<TypeModel>>()

    init {
        // Seeds a default User so observers, and the id read in request, have a value before the
        // first load.
        user.value = User(false, false, false, "", 0, "", null, 0.0, "0", 0)
    }

    /**
     * Reward callbacks pass false so the refresh after an offer or video runs without a second
     * progress indicator.
     */
    fun loadUserData(progress: Boolean = true) {
        val disposable = loadUser(progress).subscribe({
            user.value = it
        }, {
            handleError(it)
        })

        compositeDisposable.add(disposable)
    }

    private fun loadUser(progress: Boolean = true): Single<User> {
        return NetAuthorizationRepository(userStore)
            .getUser()
            .doOnSubscribe { if (progress) showProgress() }
            .doOnEvent { _, _ -> dismissProgress() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun loadHistory() {
        val disposable = NetAuthorizationRepository(userStore)
            .getHistory()
            .doOnSubscribe { showProgress() }
            .doOnEvent { _, _ -> dismissProgress() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                history.value = it
            }, {
                handleError(it)
            })

        compositeDisposable.add(disposable)
    }

    fun onConfirmed(tapjoyClient: TapjoyClient, activity: Activity) {
        val disposable = loadUser(false).subscribe({
            user.value = it
            // Reads back the value just set; the offer is shown only if at least one of the three
            // confirmation flags is true.
            user.value?.let { current ->
                if (isConfirmed(current)) {
                    request(tapjoyClient, activity)
                }
            }
        }, {
            handleError(it)
        })

        compositeDisposable.add(disposable)
    }

    fun request(tapjoyClient: TapjoyClient, activity: Activity) {
        // The id comes from the last loaded user, or from the default seeded in init if no load
        // has finished yet.
        val disposable = tapjoyClient.showOffer(activity, user.value?.id.toString())
            .doOnSubscribe { showProgress() }
            .doOnEvent { dismissProgress() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { loadUserData(false) },
                { handleError(it) }
            )

        compositeDisposable.add(disposable)
    }

    private fun isConfirmed(user: User): Boolean {
        return user.confirmedFacebook
                || user.confirmedPhone
                || user.confirmedVk
    }

    private fun applovin(applovinAd: Applovin) {
        // With no user value, nothing is subscribed and disposable stays null, which is why the
        // null check below exists.
        val disposable = user.value?.let { user ->
            applovinAd.setId(user.id.toString())
            // Only lets the video play while the user is below 20 views
            Completable.create { emitter ->
                if (user.applovinVideoCount < 20)
                    emitter.onComplete()
                else
                    emitter.onError(Applovin.limit())
            }
                .andThen(applovinAd.show())
                .doOnSubscribe { showProgress() }
                .doOnEvent { dismissProgress() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { loadUserData(false) },
                    { handleError(it) }
                )
        }

        if (disposable != null)
            compositeDisposable.add(disposable)
    }

    fun showApplovinVideo(applovin: Applovin, context: Context) {
        // When userStore.applovin() is false, a dialog appears first and the video starts only
        // after Ok is pressed.
        if (userStore.applovin()) {
            applovin(applovin)
        } else {
            AlertDialog.Builder(context)
                .setTitle("Applovin")
                .setMessage("Монеты добавляются на счёт в течении 10 секунд после просмотра")
                .setPositiveButton("Ok") { dialog, _ ->
                    applovin(applovin)
                    dialog.dismiss()
                }
                .create().show()
        }
    }
}
