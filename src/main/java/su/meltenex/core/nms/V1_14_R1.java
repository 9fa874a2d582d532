package su.meltenex.core.nms;

/**
 * Nothing used here changed since 1.13.
 */
public class V1_14_R1 extends V1_13_R2 {

}
