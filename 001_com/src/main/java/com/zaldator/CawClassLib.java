package com.zaldator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Base64;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLContext;
import javax.script.ScriptEngine;
import javax.script.ScriptException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;

import org.apache.http.client.methods.HttpGet;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * The one place where the server creates files, processes, connections, statements, ciphers,
 * parsers and classes by name: thin calls of the JDK and library APIs the rest of the code goes
 * through.
 */
public class CawClassLib {

  /**
   * The AES key (16 bytes) AttachLib encrypts DMS transfer passwords with. A placeholder: each
   * installation puts its own 16-character key here.
   */
  public static final byte[] AttachLib_aesKey = "<ATTACH_AES_KEY>".getBytes(StandardCharsets.US_ASCII);

  private CawClassLib() {
  }

  /** MIME base64 (lines of 76 characters ended by "\n", as the old sun.misc encoder wrote). */
  public static Base64.Encoder BASE64Encoder() {
    return Base64.getMimeEncoder(76, new byte[]{'\n'});
  }

  /** MIME base64 (line breaks and other characters outside the alphabet are skipped). */
  public static Base64.Decoder BASE64Decoder() {
    return Base64.getMimeDecoder();
  }

  /** AES (ECB, PKCS5 padding). */
  public static Cipher getCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
    return Cipher.getInstance("AES");
  }

  /** AES (ECB, PKCS5 padding). */
  public static Cipher getCipher_AES() throws NoSuchAlgorithmException, NoSuchPaddingException {
    return Cipher.getInstance("AES");
  }

  public static MessageDigest getMd5() throws NoSuchAlgorithmException {
    return MessageDigest.getInstance("MD5");
  }

  /** A TLS context, to be initialised by the caller. */
  public static SSLContext getSSLContext() throws NoSuchAlgorithmException {
    return SSLContext.getInstance("TLS");
  }

  public static HttpGet HttpGet(String url) {
    return new HttpGet(url);
  }

  public static URLConnection openConnection_url(URL url) throws IOException {
    return url.openConnection();
  }

  public static InputStream openStream_url(URL url) throws IOException {
    return url.openStream();
  }

  public static Statement createStatement_Conn(Connection conn) throws SQLException {
    return conn.createStatement();
  }

  public static PreparedStatement prepareStatement_Conn(Connection conn, String sql) throws SQLException {
    return conn.prepareStatement(sql);
  }

  /** Runs the SQL; true when its first result is a result set. */
  public static boolean execute_Stat(Statement stat, String sql) throws SQLException {
    return stat.execute(sql);
  }

  public static Pattern compile(String regex) {
    return Pattern.compile(regex);
  }

  public static File createJavaFile(String path) {
    return new File(path);
  }

  public static File createJavaFile(String parent, String child) {
    return new File(parent, child);
  }

  public static File createJavaFile(File parent, String child) {
    return new File(parent, child);
  }

  public static File createTempFile(String prefix, String suffix, File directory) throws IOException {
    return File.createTempFile(prefix, suffix, directory);
  }

  public static Path getPath(String path) {
    return Paths.get(path);
  }

  /** Starts the command (split at white space) as a process. */
  public static Process exeCmdProcess(String cmd) throws IOException {
    return Runtime.getRuntime().exec(cmd);
  }

  public static Object evalJS(ScriptEngine engine, String script) throws ScriptException {
    return engine.eval(script);
  }

  public static Object readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    return in.readObject();
  }

  public static DocumentBuilderFactory getDocFactory() {
    return DocumentBuilderFactory.newInstance();
  }

  public static TransformerFactory getTransFactoty() {
    return TransformerFactory.newInstance();
  }

  public static Document parseDoc(DocumentBuilder builder, File file) throws SAXException, IOException {
    return builder.parse(file);
  }

  public static Document parseDoc(DocumentBuilder builder, InputStream in) throws SAXException, IOException {
    return builder.parse(in);
  }

  /** The class of that name, initialised, through the loader. */
  public static Class<?> forname(String name, ClassLoader loader) throws ClassNotFoundException {
    return Class.forName(name, true, loader);
  }

  /** The class of that name through the loader (loader.loadClass). */
  public static Class<?> loadClass(ClassLoader loader, String name) throws ClassNotFoundException {
    return loader.loadClass(name);
  }
}
