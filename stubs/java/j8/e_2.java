package j8;

/**
 * Stand-in for a Realtime Database error (see p_2).
 */
public class e_2 {
}
