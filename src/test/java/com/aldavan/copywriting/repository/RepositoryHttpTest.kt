/*
 * Starts a BackendServer on a free port for each test and points ApiConfig.BASE at it. Sets up
 * rxhttp with an Access-Token header and a disk cache, then calls the repositories directly under
 * runBlocking. Failures go to a RequestExceptionHandler that collects them in errors, so tests can
 * assert on the exception type, code and message. Some tests stop the server partway through to
 * check network failures and cache reads.
 */
package com.aldavan.copywriting.repository

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.aldavan.copywriting.exception.RequestLogicException
import com.aldavan.copywriting.network.ApiConfig
import com.aldavan.copywriting.network.RequestExceptionHandler
import com.aldavan.copywriting.network.request.LoginWithAccountReq
import com.aldavan.copywriting.network.response.LoginInfo
import com.aldavan.copywriting.network.response.UserDetail
import com.aldavan.copywriting.repository.impl.CommonRepositoryImpl
import com.aldavan.copywriting.repository.impl.CoreRepositoryImpl
import com.aldavan.copywriting.repository.impl.UserRepositoryImpl
import com.aldavan.copywriting.network.response.AiDrawingConfig
import com.aldavan.copywriting.network.response.Classify
import com.aldavan.copywriting.usercase.task.AiDrawingConfigCacheTask
import com.aldavan.copywriting.usercase.task.UserDetailTask
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rxhttp.RxHttpPlugins
import stubs.backend.BackendServer

/** The repositories against the backend stand-in, with rxhttp set up as App.initRxHttp does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryHttpTest {
    private lateinit var server: BackendServer
    /**
     * JUnit builds a new instance per test, so this list starts empty in each test; handler and
     * some test lambdas append to it.
     */
    private val errors = mutableListOf<Throwable>()
    private val handler = object : RequestExceptionHandler {
        override fun handle(e: Throwable) {
            errors += e
        }
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        // Port 0 lets the system pick a free port; baseUrl() then reports the one chosen.
        server = BackendServer.start(0)
        ApiConfig.BASE = server.baseUrl()
        RxHttpPlugins.init(OkHttpClient()).setOnParamAssembly {
            // Runs on every request and reads the token from MMKV at that moment, so a login
            // during a test applies to the next call; with no stored login the header value is
            // empty.
            it.addHeader("Access-Token", MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java)?.token.orEmpty())
        }.setCache(File(app.cacheDir, "RxHttpCache"), 10L * 1024 * 1024)
    }

    @After
    fun tearDown() = server.stop()

    private fun login() = runBlocking { UserRepositoryImpl().loginWithAccount(LoginWithAccountReq("demo", "demo123")) {} }

    @Test
    fun dataIsTakenOutOfTheEnvelope() = runBlocking {
        // The repositories return the envelope's data, so fields such as version are read
        // directly; null here would mean the call failed.
        assertEquals("1.0.0", CommonRepositoryImpl().getUpdateInfo(handler)!!.version)
        assertTrue(CommonRepositoryImpl().goodsList(handler)!!.rows.isNotEmpty())
        assertTrue(CoreRepositoryImpl().roleList()!!.rows.isNotEmpty())
    }

    @Test
    fun nonZeroCodeAndNetworkFailureReachTheHandler() = runBlocking {
        // An unknown order id gets a non-zero code: the call returns null and the handler receives
        // one RequestLogicException carrying the server's message.
        assertNull(CommonRepositoryImpl().checkPayStatus("none", handler))
        assertEquals("订单不存在", (errors.single() as RequestLogicException).errorMsg)
        // With the server stopped the connection fails, so the same handler's latest error must be
        // an IOException.
        server.stop()
        assertNull(CommonRepositoryImpl().getUpdateInfo(handler))
        assertTrue(errors.last() is IOException)
    }

    @Test
    fun cachedCallAnswersAfterTheServerStops() = runBlocking {
        val repository = CoreRepositoryImpl()
        val online = repository.faq {}!!.rows
        server.stop()
        // This handler rethrows, which fails the test if it is called, so equal rows show the
        // answer came from the cache.
        assertEquals(online, repository.faq { throw it }!!.rows)
    }

    @Test
    fun hotFeaturesKeptFromTheServerAreReadBack() = runBlocking {
        val repository = CoreRepositoryImpl()
        // Before caching, the first icon comes from a static default list. After
        // cacheHotFeatureList it points at the test server, so the kept server list is what is
        // read back.
        assertTrue(repository.hotFeatureList().feature.first().icon.startsWith("https://static.example/"))
        repository.cacheHotFeatureList()
        assertTrue(repository.hotFeatureList().feature.first().icon.startsWith(server.baseUrl()))
    }

    @Test
    fun loginExpiredClearsTheStoredLogin() = runBlocking {
        // Stores a login whose token the server does not know, so the next call answers with the
        // login-expired code 1001.
        LoginInfo("unknown", 1).encode()
        assertNull(UserRepositoryImpl().userDetailByServer { errors += it })
        assertEquals(1001, (errors.single() as RequestLogicException).errorCode)
        // Besides reporting 1001, the repository removes LOGIN_INFO from MMKV.
        assertNull(MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java))
    }

    @Test
    fun userDetailTaskKeepsTheServersDetail() = runBlocking {
        // Logs in first so the task's request carries a valid token through the onParamAssembly
        // header.
        assertTrue(login()!!.token.isNotEmpty())
        val task = UserDetailTask()
        task.execute()
        assertTrue(task.isFinished())
        // initialTrial is the server's starting trial count, so a match shows the task stored the
        // server's detail.
        assertEquals(server.initialTrial, MMKV.defaultMMKV().decodeParcelable("USER_DETAIL", UserDetail::class.java)!!.trial)
    }

    @Test
    fun drawingConfigTaskKeepsTheCachedConfig() = runBlocking {
        // Seeds the cache with one category, which the task must leave unchanged.
        MMKV.defaultMMKV().encode("AI_DRAWING_CONFIG", AiDrawingConfig(listOf(Classify(5, "建筑物")), emptyList(), emptyList()))
        AiDrawingConfigCacheTask().execute()
        assertEquals(listOf(Classify(5, "建筑物")), MMKV.defaultMMKV().decodeParcelable("AI_DRAWING_CONFIG", AiDrawingConfig::class.java)!!.classify)
    }
}
