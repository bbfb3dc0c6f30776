/*
 * Declares a single permission name as a string constant in a nested class.
 */
package baba.qu.na;

public final class Manifest {
  public static final class permission {
    public static final String GET_QRCODE_INFO = "com.tencent.mm.permission.GET_QRCODE_INFO";
  }
}
