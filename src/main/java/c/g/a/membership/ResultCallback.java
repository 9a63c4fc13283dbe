/*
 * Listener that receives a result as two string values.
 */
package c.g.a.membership;

/**
 * 提供返回结果
 *
 */
public interface ResultCallback {
  void onResult(String arg1, String arg2);
}
