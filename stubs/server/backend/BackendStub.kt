// Stand-in for the app's backend (RetrofitRepository.URL), which can't be had here: a small HTTP
// server on 127.0.0.1 with the endpoints of data/network/Api.kt and real state (accounts, tokens
// that expire, phone codes, a coin ledger). The ad networks' server-to-server reward callback
// (GET /s2s/{network}?user_id=&amount=) and the web portal's withdrawal (POST /portal/withdraw)
// are endpoints too, which a run calls in their place. SMS are "sent" to the sms list. Not part
// of the app: it runs in the test JVM, and start() points the app at it (-Dapi.url).
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.UUID

class BackendStub private constructor() {

    class Account(val id: Int, val name: String, val email: String, val password: String?) {
        var facebook: String? = null
        var vk: String? = null
        var phone: String? = null
        val ledger = mutableListOf<Entry>()
    }

    class Entry(val income: Double, val expense: Double, val date: String, val network: String?)

    private class Token(val account: Account, var expires: Long)

    private class Reply(val status: Int, val body: Any)

    private val gson = Gson()
    private val random = Random()
    private val accounts = mutableListOf<Account>()
    private val tokens = mutableMapOf<String, Token>()
    private val codes = mutableMapOf<Account, Pair<String, String>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url: String get() = "http://127.0.0.1:${server.address.port}/"
    /** Every SMS sent: the phone and the text, whose last five characters are the code. */
    val sms = mutableListOf<Pair<String, String>>()
    var tokenLifetimeMillis = 3_600_000L

    init {
        server.createContext("/") { exchange -> exchange.use { respond(it, handle(it)) } }
        server.start()
    }

    @Synchronized
    fun account(email: String) = accounts.firstOrNull { it.email == email }

    /** Makes the token expire now, as time would. */
    @Synchronized
    fun expire(token: String) {
        tokens[token]?.expires = 0
    }

    private fun respond(exchange: HttpExchange, reply: Reply) {
        val bytes = gson.toJson(reply.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    @Synchronized
    private fun handle(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.path
        val form = parse(exchange.requestBody.readBytes().toString(Charsets.UTF_8)) + parse(exchange.requestURI.rawQuery)
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ").orEmpty()
        val session = tokens[bearer]?.takeIf { it.expires > System.currentTimeMillis() }?.account
        val needsSession = path.startsWith("/api/auth/") && path.substringAfterLast('/') !in
                setOf("register", "login", "refresh", "auth-social")
        if (needsSession && session == null) return unauthenticated()
        return when (path) {
            "/api/auth/register" -> register(form)
            "/api/auth/login" -> accounts.firstOrNull { it.email == form["email"] && it.password == form["password"] }
                ?.let { issue(it) } ?: invalid("message", "Неверный e-mail или пароль")
            "/api/auth/refresh" -> tokens[bearer]?.let { issue(it.account) } ?: unauthenticated()
            "/api/auth/me" -> Reply(200, user(session!!))
            "/api/auth/auth-social" -> authSocial(form)
            "/api/auth/confirm-social" -> confirmSocial(session!!, form)
            "/api/auth/send-code-to-phone" -> sendCode(session!!, form["phone"].orEmpty())
            "/api/auth/check-code-phone" -> checkCode(session!!, form["phone"].orEmpty(), form["code"].orEmpty())
            "/api/auth/money-history" -> Reply(200, mapOf("data" to session!!.ledger.map {
                mapOf("income" to it.income, "expense" to it.expense, "date" to it.date)
            }))
            "/portal/withdraw" -> withdraw(form)
            else -> if (path.startsWith("/s2s/")) reward(path.removePrefix("/s2s/"), form)
            else Reply(404, mapOf("message" to "Not found"))
        }
    }

    private fun register(form: Map<String, String>): Reply {
        val name = form["name"].orEmpty()
        val email = form["email"].orEmpty()
        val password = form["password"].orEmpty()
        val errors = mutableMapOf<String, List<String>>()
        if (name.isBlank()) errors["name"] = listOf("Поле имя обязательно для заполнения.")
        if (!EMAIL.matches(email)) errors["email"] = listOf("Поле e-mail должно быть действительным электронным адресом.")
        else if (accounts.any { it.email == email }) errors["email"] = listOf("Такое значение поля e-mail уже существует.")
        if (password.length < 6) errors["password"] = listOf("Количество символов в поле пароль должно быть не меньше 6.")
        else if (password != form["password_confirmation"]) errors["password"] = listOf("Значение поля пароль не совпадает с подтверждаемым.")
        if (errors.isNotEmpty()) return Reply(422, mapOf("message" to "The given data was invalid.", "errors" to errors))
        return issue(create(name, email, password))
    }

    private fun authSocial(form: Map<String, String>): Reply = when (form["provider"]) {
        "facebook" -> form["social_token"].orEmpty().ifEmpty { null }?.let { token ->
            issue(accounts.firstOrNull { it.facebook == token } ?: create("Facebook", "", null).also { it.facebook = token })
        } ?: invalid("message", "Нет токена Facebook")
        "vkontakte" -> form["social_id"].orEmpty().ifEmpty { null }?.let { id ->
            issue(accounts.firstOrNull { it.vk == id } ?: create(form["fullName"].orEmpty(), "", null).also { it.vk = id })
        } ?: invalid("message", "Нет id ВКонтакте")
        else -> invalid("message", "Неизвестный провайдер")
    }

    private fun confirmSocial(account: Account, form: Map<String, String>): Reply {
        val facebook = form["provider"] == "facebook"
        val id = form[if (facebook) "social_token" else "social_id"].orEmpty()
        if (id.isEmpty()) return invalid("message", "Нет данных аккаунта")
        val owner = accounts.firstOrNull { (if (facebook) it.facebook else it.vk) == id }
        if (owner != null && owner != account) return unauthenticated()
        if (facebook) account.facebook = id else account.vk = id
        return Reply(200, user(account))
    }

    private fun sendCode(account: Account, phone: String): Reply {
        if (!PHONE.matches(phone)) return invalid("phone", "Неверный формат номера телефона.")
        val code = String.format("%05d", random.nextInt(100_000))
        codes[account] = phone to code
        sms += phone to "Код подтверждения: $code"
        return Reply(200, mapOf("message" to "ok"))
    }

    private fun checkCode(account: Account, phone: String, code: String): Reply {
        if (codes[account] != (phone to code)) return invalid("message", "Неверный код")
        codes.remove(account)
        account.phone = phone
        return Reply(200, mapOf("message" to "ok"))
    }

    private fun reward(network: String, form: Map<String, String>): Reply {
        val account = accounts.firstOrNull { it.id.toString() == form["user_id"] } ?: return Reply(404, mapOf("message" to "No such user"))
        val amount = form["amount"]?.toDoubleOrNull()?.takeIf { it > 0 } ?: return invalid("message", "Неверная сумма")
        account.ledger += Entry(amount, 0.0, now(), network)
        return Reply(200, mapOf("message" to "ok"))
    }

    private fun withdraw(form: Map<String, String>): Reply {
        val account = accounts.firstOrNull { it.id.toString() == form["user_id"] } ?: return Reply(404, mapOf("message" to "No such user"))
        val amount = form["amount"]?.toDoubleOrNull()?.takeIf { it > 0 } ?: return invalid("message", "Неверная сумма")
        if (amount > balance(account)) return invalid("message", "Недостаточно монет")
        account.ledger += Entry(0.0, amount, now(), null)
        return Reply(200, mapOf("message" to "ok"))
    }

    private fun create(name: String, email: String, password: String?) =
        Account(accounts.size + 1, name, email, password).also { accounts += it }

    private fun issue(account: Account): Reply {
        val token = UUID.randomUUID().toString()
        tokens[token] = Token(account, System.currentTimeMillis() + tokenLifetimeMillis)
        return Reply(200, mapOf("access_token" to token, "token_type" to "bearer", "expires_in" to tokenLifetimeMillis / 1000))
    }

    private fun balance(account: Account) = account.ledger.sumOf { it.income - it.expense }

    private fun user(account: Account) = mapOf(
        "confirmed_facebook" to (account.facebook != null),
        "confirmed_vk" to (account.vk != null),
        "confirmed_phone" to (account.phone != null),
        "email" to account.email,
        "id" to account.id,
        "name" to account.name,
        "phone" to account.phone,
        "balance_in_usd" to balance(account) / COINS_PER_USD,
        "balance_in_coins" to BigDecimal.valueOf(balance(account)).stripTrailingZeros().toPlainString(),
        "applovin_video_count" to account.ledger.count { it.network == "applovin" && it.date.startsWith(now().substring(0, 10)) }
    )

    private fun invalid(field: String, message: String) =
        Reply(422, mapOf("message" to message, "errors" to mapOf(field to if (field == "message") message else listOf(message))))

    private fun unauthenticated() = Reply(401, mapOf("message" to "Unauthenticated."))

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    private fun parse(query: String?): Map<String, String> = query.orEmpty().split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    companion object {
        const val COINS_PER_USD = 1000.0
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        private val PHONE = Regex("\\+\\d{10,15}")
        private var instance: BackendStub? = null

        /** Starts the server once per JVM and points the app at it. */
        @JvmStatic
        @Synchronized
        fun start(): BackendStub = instance ?: BackendStub().also {
            instance = it
            System.setProperty("api.url", it.url)
        }
    }
}
