// Stand-in for the Limob ad SDK's slot entry (the SDK's own short names): `a` is the network's slot
// id, `b` the network's name.
package lyads.e;

public class a {

    public String a;
    public String b;

    public a(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
