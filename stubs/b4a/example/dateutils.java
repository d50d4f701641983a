// Stand-in for the DateUtils library: the app names its type and calls none of its members.
package b4a.example;

public class dateutils {
}
