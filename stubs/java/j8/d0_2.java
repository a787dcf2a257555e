package j8;

/**
 * Stand-in for the Realtime Database's value listener (see p_2): a on failure, b with the
 * snapshot.
 */
public interface d0_2 {
    void a(e_2 error);

    void b(d_2 snapshot);
}
