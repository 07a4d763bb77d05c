// Stand-in for the app's REST server, used by runs and tests on this machine: a throw-away
// self-signed certificate for 127.0.0.1/localhost, so the server can also speak HTTPS to the app's
// TLS-only client. Clients trust exactly this certificate through trustManager()/socketFactory().
package localserver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class LocalTls {

    private static final String ALIAS = "localserver";

    final SSLContext serverContext;
    final X509Certificate certificate;

    private LocalTls(SSLContext serverContext, X509Certificate certificate) {
        this.serverContext = serverContext;
        this.certificate = certificate;
    }

    /** Makes a new key pair and certificate with the JDK's keytool, valid for two days. */
    static LocalTls create() throws IOException {
        Path dir = Files.createTempDirectory("membersserver-tls");
        Path keyStoreFile = dir.resolve("server.p12");
        byte[] secret = new byte[18];
        new SecureRandom().nextBytes(secret);
        // the standard alphabet has no '-', so the password never starts with "-J", which keytool's launcher takes as a JVM option
        char[] password = Base64.getEncoder().withoutPadding().encodeToString(secret).toCharArray();
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        try {
            // keytool seldom fails at once on a loaded machine; a second try then goes through
            for (int attempt = 1; ; attempt++) {
                Files.deleteIfExists(keyStoreFile);
                Process process = new ProcessBuilder(keytool, "-genkeypair", "-keystore", keyStoreFile.toString(),
                        "-storetype", "PKCS12", "-storepass", new String(password), "-keypass", new String(password),
                        "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                        "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1,dns:localhost")
                        .redirectErrorStream(true).start();
                byte[] output;
                try (InputStream in = process.getInputStream()) {
                    output = in.readAllBytes(); // drained so keytool cannot block
                }
                if (process.waitFor(60, TimeUnit.SECONDS) && process.exitValue() == 0) break;
                if (attempt == 3) {
                    throw new IOException("keytool could not make the certificate: " + new String(output));
                }
            }
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keyStoreFile)) {
                keyStore.load(in, password);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            return new LocalTls(context, (X509Certificate) keyStore.getCertificate(ALIAS));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        } finally {
            Files.deleteIfExists(keyStoreFile);
            Files.deleteIfExists(dir);
        }
    }

    /** A trust manager that trusts this certificate and nothing else. */
    X509TrustManager trustManager() {
        try {
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
            trusted.setCertificateEntry(ALIAS, certificate);
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(trusted);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            throw new IllegalStateException("no X509 trust manager");
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A client socket factory that trusts this certificate only. */
    SSLSocketFactory socketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager()}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes a JKS trust store holding this certificate only, for javax.net.ssl.trustStore. */
    void writeTrustStore(java.io.File file, char[] password) throws IOException {
        try {
            KeyStore trusted = KeyStore.getInstance("JKS");
            trusted.load(null, null);
            trusted.setCertificateEntry(ALIAS, certificate);
            try (java.io.OutputStream out = Files.newOutputStream(file.toPath())) {
                trusted.store(out, password);
            }
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The certificate's public key pin in OkHttp's form, "sha256/<base64>". */
    String pin() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate.getPublicKey().getEncoded());
            return "sha256/" + Base64.getEncoder().encodeToString(digest);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
