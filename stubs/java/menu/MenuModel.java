// Stand-in for androidx.appcompat MenuBuilder
package menu;

public class MenuModel {
}
