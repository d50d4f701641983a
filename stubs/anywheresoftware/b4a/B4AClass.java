// Stand-in for the B4A runtime's B4AClass: what every class module extends.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    abstract class ImplB4AClass implements B4AClass {
        protected BA ba;

        public BA getBA() { return ba; }

        /** The BA of the module that initialized this class. */
        public BA getActivityBA() { return ba; }
    }
}
