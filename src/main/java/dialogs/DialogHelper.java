package dialogs;

import overlay.BasePreference;

/**
 * A confirmation panel: the message in the title bar with its cancel and done buttons. The action
 * runs when the panel closes with done, after the panel below it (if any) is back.
 */
public class DialogHelper extends BasePreference
{
	public final Runnable onConfirm;

	public DialogHelper(int msgRes, Runnable onConfirm)
	{
		super();
		this.onConfirm = onConfirm;
		setTitleRes(msgRes);
	}

	static public void showConfirmation(int msgRes, Runnable onConfirm)
	{
		new DialogHelper(msgRes, onConfirm).show();
	}

	@Override
	public void onClosed(boolean save)
	{
		super.onClosed(save);
		if ( save )
			onConfirm.run();
	}
}
