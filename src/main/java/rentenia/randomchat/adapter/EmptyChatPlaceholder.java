/*
 * Declares an empty package-private class with no members.
 */
package rentenia.randomchat.adapter;

class EmptyChatPlaceholder {
}
