// Stands in for the device's Android key store, which the JVM lacks: AES keys made and kept in memory by alias.
package com.calvirio.boundtick;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Registered under the provider name "AndroidKeyStore", so KeyStore.getInstance("AndroidKeyStore")
 * and an AES KeyGenerator from that provider resolve to the nested Store and Generator.
 */
public class AndroidKeyStoreStandIn extends Provider {
    /**
     * Static, so every Store and Generator instance sees the same keys; install empties it.
     */
    private static final Map<String, Key> KEYS = new HashMap<>();

    public AndroidKeyStoreStandIn() {
        super("AndroidKeyStore", "1.0", "in-memory AES keys");
        // The JCA creates these classes by name through reflection, which is why they are public
        // static with no-arg constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /** A fresh, empty key store for each test. */
    static void install() {
        // addProvider does nothing and returns -1 when a provider of that name is already present,
        // so the old one is removed first.
        Security.removeProvider("AndroidKeyStore");
        KEYS.clear();
        Security.addProvider(new AndroidKeyStoreStandIn());
    }

    public static class Generator extends KeyGeneratorSpi {
        private String alias;

        /**
         * Any spec other than a KeyGenParameterSpec fails here with ClassCastException.
         */
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) { alias = ((KeyGenParameterSpec) spec).getKeystoreAlias(); }
        protected void engineInit(SecureRandom random) { throw new UnsupportedOperationException("needs a KeyGenParameterSpec"); }
        protected void engineInit(int size, SecureRandom random) { throw new UnsupportedOperationException("needs a KeyGenParameterSpec"); }

        protected SecretKey engineGenerateKey() {
            // 32 random bytes make a 256-bit AES key, whatever key size the spec names.
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // A second key under the same alias replaces the first.
            KEYS.put(alias, key);
            return key;
        }
    }

    public static class Store extends KeyStoreSpi {
        /**
         * The password is ignored; an unknown alias gives null.
         */
        public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        public int engineSize() { return KEYS.size(); }
        /**
         * Loading ignores its arguments and keeps the current keys, so KeyStore.load(null, null)
         * right after install sees an empty store.
         */
        public void engineLoad(InputStream stream, char[] password) { }
        /**
         * Storing and importing are refused, so keys enter only through Generator.
         */
        public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
        public Certificate[] engineGetCertificateChain(String alias) { return null; }
        public Certificate engineGetCertificate(String alias) { return null; }
        public Date engineGetCreationDate(String alias) { return null; }
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        /**
         * No entry is ever a certificate entry, so the certificate lookups above return null.
         */
        public boolean engineIsCertificateEntry(String alias) { return false; }
        public String engineGetCertificateAlias(Certificate cert) { return null; }
    }
}
