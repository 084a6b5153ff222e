/*
 * Runs one lookup off the calling thread: passes the owner's d and b() to f.a, hands any result
 * whose V() holds back to the owner through access$4000, and logs every other outcome.
 */
package com.huawei.android.pushagent.trs;

import com.huawei.android.pushagent.a.e;
import com.huawei.android.pushagent.c.c.f;

class b extends Thread {
    final a_2 a;

    b(a_2 service, String name) {
        super(name);
        this.a = service;
    }

    @Override
    public void run() {
        try {
            e response = f.a(this.a.d, this.a.b());
            if (response == null) {
                // A null result is replaced by an e built from d, so V() is never called on null.
                response = new e(this.a.d);
            }
            if (response.V()) {
                a_2.access$4000(this.a, response);
                return;
            }
            com.huawei.android.pushagent.c.a.e.b("PushLogSC2705", "query trs error:" + this.a.a());
        } catch (Exception ex) {
            com.huawei.android.pushagent.c.a.e.c("PushLogSC2705", ex.toString(), ex);
        }
    }
}
