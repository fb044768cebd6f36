/*
 * Callback interface that passes an EditTexts instance to a listener.
 */
package prisano.maker.apps;

public interface OnTextEditListener {

	void onTextEdit(EditTexts editTexts);
}
