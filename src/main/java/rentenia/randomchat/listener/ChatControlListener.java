/*
 * Chat control callbacks a host implements: title change, start search, next, leave and report.
 */
package rentenia.randomchat.listener;

public interface ChatControlListener {

    public void onTitleChanged(String aTitle);

    public void onLeave();

    public void onStartSearch();

    public void onNext();

    public void onReport();

}
