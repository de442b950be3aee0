/*
 * Four compile-time int constants, running without gaps from 0x7f0c0007 to 0x7f0c000a in
 * declaration order.
 */
package telenor.com.ep_v1_sdk;

public final class R$interpolator {
    public static final int mtrl_fast_out_linear_in = 0x7f0c0007;
    public static final int mtrl_fast_out_slow_in = 0x7f0c0008;
    public static final int mtrl_linear = 0x7f0c0009;
    public static final int mtrl_linear_out_slow_in = 0x7f0c000a;
}
