package com.zaldator.core.ejb.bean;

import static org.testng.Assert.assertEquals;

import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;

import org.testng.annotations.Test;

/**
 * The client address that the login's IP restrictions and lock counting use is the address the
 * connection comes from, not one the client writes into a forwarding header.
 */
public class CawLoginClientIpRuleTest {

    @Test
    public void aForwardingHeaderDoesNotReplaceTheConnectionsAddress() {
        HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {HttpServletRequest.class},
            (p, m, a) -> m.getName().equals("getRemoteAddr") ? "10.1.2.3"
                : m.getName().equals("getHeader") && "x-forwarded-for".equals(a[0]) ? "127.0.0.1" : null);

        assertEquals(CawLoginEJB.getIp(req), "10.1.2.3");
    }
}
