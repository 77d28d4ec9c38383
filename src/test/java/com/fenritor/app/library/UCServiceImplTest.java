/*
 * Makes UCServiceImpl calls against BackendStandIn and checks which callback fires: the parsed
 * model on success, a FenritorHttpException with the server's message on refusal, and some failure
 * when no connection can be made. Reply records the one answer, running the main looper until it
 * arrives. The token from sign-in lets the next call, which names no account, get the signed-in
 * user.
 */
package com.fenritor.app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenritor.app.base.event.CallBack;
import com.fenritor.app.common.BuildConfig;
import com.fenritor.app.library.core.api.impl.UCServiceImpl;
import com.fenritor.app.library.core.net.FenritorHttpException;
import com.fenritor.app.library.uc.user.model.InformationModel;
import com.fenritor.app.library.uc.user.model.TenantModel;
import com.fenritor.app.library.uc.user.model.UserModel;
import com.fenritor.app.library.uc.user.net.request.RSARequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;

import stubs.server.BackendStandIn;

/** The user-centre chain UCServiceImpl → UserRepository → Retrofit against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UCServiceImplTest {

    private UCServiceImpl ucService;

    @Before
    public void setUp() {
        // BackendStandIn is installed before the SDK is initialised and before the service is
        // created.
        BackendStandIn.installAsProxy();
        FenritorSDK.Companion.init(ApplicationProvider.getApplicationContext(), BuildConfig.BASE_URL, BuildConfig.YKQ_CRMCDN_URL);
        ucService = new UCServiceImpl();
    }

    @Test
    public void successReachesCallWithTheModel() {
        Reply<TenantModel> reply = new Reply<>();
        ucService.getTenantId("demo", reply);
        assertEquals("T001", reply.await().data.getId());
    }

    @Test
    public void refusedReplyReachesOnFaildWithTheServersMessage() {
        Reply<UserModel> reply = new Reply<>();
        // A wrong password never reaches call: the refusal arrives as a FenritorHttpException
        // whose response keeps the message the server sent.
        ucService.login("zhangsan", "wrong", reply);
        Throwable failure = reply.await().failure;
        assertTrue(failure instanceof FenritorHttpException);
        assertEquals("账号或密码错误", ((FenritorHttpException) failure).getResponse().getMsg());
    }

    @Test
    public void tokenFromSignInIsSentOnTheNextCall() {
        Reply<UserModel> signIn = new Reply<>();
        ucService.login("zhangsan", "Zs@123456", signIn);
        assertNotNull(signIn.await().data.getToken());

        // No account in the request: the server knows the user by the token header alone.
        Reply<InformationModel> information = new Reply<>();
        ucService.getInformation(new RSARequest(null), information);
        assertEquals("张三", information.await().data.getName());
    }

    @Test
    public void networkFailureReachesOnFaild() throws Exception {
        int closedPort;
        // Port 0 lets the OS pick a free port, and closing the socket at once leaves nothing
        // listening there, so a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Points both SDK URLs at that closed port; the service below is created after this init
        // instead of reusing the one from setUp.
        FenritorSDK.Companion.init(ApplicationProvider.getApplicationContext(), "http://127.0.0.1:" + closedPort, "http://127.0.0.1:" + closedPort);
        Reply<TenantModel> reply = new Reply<>();
        new UCServiceImpl().getTenantId("demo", reply);
        assertNotNull(reply.await().failure);
    }

    /** Collects the one reply of a call, running the main looper the reply is delivered on. */
    private static class Reply<T> implements CallBack<T> {
        T data;
        Throwable failure;
        /**
         * Either callback sets this, so await stops on the first reply, whether it is data or a
         * failure.
         */
        boolean done;

        @Override
        public void call(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFaild(Throwable t) {
            failure = t;
            done = true;
        }

        Reply<T> await() {
            // Waits up to 10 s of wall time, idling the main looper every 20 ms so that a reply
            // posted there is delivered to this object.
            long deadline = System.currentTimeMillis() + 10_000;
            while (!done && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // Keeps the interrupt flag and stops waiting; the assert below then fails if
                    // no reply has come.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            assertTrue("no reply", done);
            return this;
        }
    }
}
