// Stand-in for the SKF block cipher parameters (iaik.gm.guomi.wrapper.BLOCKCIPHERPARAM); the
// defaults (no IV, no padding) select ECB.
package iaik.gm.guomi.wrapper;

public class BLOCKCIPHERPARAM {
}
