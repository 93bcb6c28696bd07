/*
 * Obtains the OAID through an optional SDK that is reached only by reflection. init loads the SDK
 * class and its listener interface, builds a dynamic proxy for that listener and passes it, with
 * the context, to InitSdk. When the SDK calls OnSupport, OaidListener reads getOAID from the
 * second argument and stores a non-empty result, which getOaid returns.
 */
package com.valdanor.deviceid.supplier.mdid;

import android.content.Context;
import android.text.TextUtils;

import com.valdanor.deviceid.supplier.IdSupplier;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class MdidSupplier extends IdSupplier {

    private static final String TAG = MdidSupplier.class.getSimpleName();

    // tries both known package names of the listener interface
    private Class<?> loadListenerClass() throws ClassNotFoundException {
        Class<?> classIdSupplier;
        try {
            classIdSupplier = Class.forName("com.bun.miitmdid.core.IIdentifierListener");
        } catch (ClassNotFoundException e) {
            try {
                classIdSupplier = Class.forName("com.bun.supplier.IIdentifierListener");
            } catch (ClassNotFoundException e1) {
                throw new ClassNotFoundException("Didn't find class IIdentifierListener");
            }
        }
        return classIdSupplier;
    }

    @Override
    public void init() {
        try {
            Class<?> classOaidListener = Class.forName("com.bun.miitmdid.core.MdidSdk");
            InvocationHandler oaidListenerProxy = new OaidListener(this);
            Class<?> classIdSupplier = loadListenerClass();
            Object oaidListener = Proxy.newProxyInstance(classIdSupplier.getClassLoader(), new Class[]{classIdSupplier}, oaidListenerProxy);

            Method objInitSdk = classOaidListener.getDeclaredMethod("InitSdk", Context.class, classIdSupplier);
            objInitSdk.setAccessible(true);
            Object instance = classOaidListener.newInstance();
            // The result is not read here; it reaches this object only when OaidListener calls
            // setOaid.
            objInitSdk.invoke(instance, context, oaidListener);
        } catch (Throwable throwable) {
        }
        // This is set even when a step above failed, because every Throwable is swallowed; it
        // means init ran, not that an OAID was found.
        this.initialized = true;
    }

    @Override
    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    private static class OaidListener implements InvocationHandler {

        private final MdidSupplier owner;

        private OaidListener(MdidSupplier owner) {
            this.owner = owner;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
            if (!method.getName().equals("OnSupport")) {
                throw new Exception();
            }
            // Index 1 is the callback's second parameter, the supplier object; getOAID is looked
            // up on that parameter's declared type.
            Class<?> classIdSupplier = method.getParameterTypes()[1];
            Object itf = args[1];
            String oaidResult = "";
            Method method2 = classIdSupplier.getDeclaredMethod("getOAID");
            if (itf != null) {
                method2.setAccessible(true);
                oaidResult = (String)method2.invoke(itf);
            }
            // A null supplier or an empty ID ends in an exception, so setOaid only ever receives a
            // non-empty string.
            if (TextUtils.isEmpty(oaidResult)) {
                throw new Exception();
            }
            owner.setOaid(oaidResult);
            return null;
        }
    }

}
