package cn.com.teltevex.ljxy.common.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.haspwd.viewmodel.HaspwdVM;
import stub.server.StandInServer;

/** A VM request through getModule, ModuleCall, DataManager and Retrofit to the server, and its error path. */
@RunWith(RobolectricTestRunner.class)
public class ModuleCallTest {

    @Test
    public void answerReachesLiveDataOnMainThread() throws Exception {
        AppServer.start();
        final HaspwdVM vm = new HaspwdVM();
        vm.gethaspwd(String.valueOf(StandInServer.SEED_USER_ID));
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return vm.haspwdResult.getValue() != null;
            }
        });
        assertTrue(vm.haspwdResult.getValue().data.getSuccess());
        assertTrue(vm.haspwdResult.getValue().data.getObj().isHasPwd());
    }

    @Test
    public void failedRequestToastsAndDeliversNothing() throws Exception {
        System.setProperty(DataManager.BASE_URL_PROPERTY, "http://127.0.0.1:9/");
        final HaspwdVM vm = new HaspwdVM();
        vm.gethaspwd("1");
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals("网络错误，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(vm.haspwdResult.getValue());
    }
}
