/*
 * Implements the authorization calls on top of the Retrofit api inherited from RetrofitRepository.
 * The login and registration calls pass the Firebase instance ID as their first argument. The
 * other calls pass a Bearer header built from the token in userStore; with no token, only "Bearer
 * " is sent. getHistory turns server records into display rows.
 */
package org.solvarex.cash.v2.data.network.login

import com.google.firebase.iid.FirebaseInstanceId

import io.reactivex.Single

import org.solvarex.cash.v2.R
import org.solvarex.cash.v2.data.local.UserStore
import org.solvarex.cash.v2.data.models.request.RegistrationRequest
import org.solvarex.cash.v2.data.models.response.User
import org.solvarex.cash.v2.data.models.ui.HistoryItem
import org.solvarex.cash.v2.data.network.base.RetrofitRepository

class NetAuthorizationRepository(private val userStore: UserStore) : RetrofitRepository(userStore), AuthorizationRepository {

    /**
     * The instance ID is read when this method is called, before anything subscribes to the
     * returned Single.
     */
    override fun register(request: RegistrationRequest)= FirebaseInstanceId.getInstance().id.let { api.register(it, request.name, request.email, request.password, request.passwordConfirmation) }

    override fun login(email: String, password: String)= FirebaseInstanceId.getInstance().id.let { api.login(it, email, password) }

    /**
     * The token is read when the Single is created. On a 401, the authenticator retries with a new
     * Authorization header.
     */
    override fun getUser(): Single<User> = api.getUser("Bearer ${userStore.token ?: ""}")

    override fun getHistory(): Single<List<HistoryItem>> = api.getHistory("Bearer ${userStore.token ?: ""}").map { history->
        ArrayList<HistoryItem>().apply {
            // Each record yields zero, one or two rows, and zero amounts are skipped. For example,
            // income 5.0 with expense 2.0 gives an income row and then an expense row, both with
            // the record's date.
            history.data.forEach { data ->
                if (data.income != 0.0) add(HistoryItem(R.drawable.ic_income, R.color.color_income, "${data.income} монет", data.date))
                if (data.expense != 0.0) add(HistoryItem(R.drawable.ic_expense, R.color.color_expense, "${data.expense} монет", data.date))
            }
        }
    }

    override fun confirm(phone: String) = api.confirm("Bearer ${userStore.token ?: ""}", phone)

    override fun sendCode(phone: String, code: String) = api.sendCode("Bearer ${userStore.token ?: ""}", phone, code)

    /**
     * Any provider other than "facebook" goes to the VK endpoint with id.
     */
    override fun confirmSocial(provider: String, socialToken: String, id: String) = when (provider) {
        "facebook" -> api.confirmFB("Bearer ${userStore.token ?: ""}", provider, socialToken)
        else -> api.confirmVK("Bearer ${userStore.token ?: ""}", provider, id)
    }

    override fun loginFb(provider: String, social_token: String)= FirebaseInstanceId.getInstance().id.let { api.loginFb(it, provider, social_token) }

    override fun loginVk(provider: String, social_id: String, fullName: String)= FirebaseInstanceId.getInstance().id.let { api.loginVk(it, provider, social_id, fullName) }

}
