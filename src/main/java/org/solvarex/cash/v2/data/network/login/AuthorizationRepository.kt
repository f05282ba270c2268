/*
 * Declares the registration, login, user, history, phone confirmation and social confirmation
 * calls as RxJava streams. Calls that return data use Single, while confirm and sendCode use
 * Completable, which reports only success or failure.
 */
package org.solvarex.cash.v2.data.network.login

import io.reactivex.Completable
import io.reactivex.Single

import org.solvarex.cash.v2.data.models.request.RegistrationRequest
import org.solvarex.cash.v2.data.models.response.AuthResponse
import org.solvarex.cash.v2.data.models.response.User
import org.solvarex.cash.v2.data.models.ui.HistoryItem

interface AuthorizationRepository {

    fun register(request: RegistrationRequest): Single<AuthResponse>

    fun login(email: String, password: String): Single<AuthResponse>

    fun getUser(): Single<User>

    fun getHistory(): Single<List<HistoryItem>>

    fun confirm(phone: String): Completable

    fun sendCode(phone: String, code: String): Completable

    /**
     * The defaults let callers pass only the argument their provider needs. The network
     * implementation reads socialToken for "facebook" and id for every other provider.
     */
    fun confirmSocial(provider: String, socialToken: String = "", id: String = ""): Single<User>

    fun loginFb(provider: String, social_token: String): Single<AuthResponse>

    fun loginVk(provider: String, social_id: String, fullName: String): Single<AuthResponse>

}
