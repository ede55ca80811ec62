/*
 * Single-method callback interface that receives one ResultData value.
 */
package unnamed;

/**
 *结果回调。
 */

public interface ResultCallback5 {

     void onResult(ResultData result);

}
