package com.drarovan.flt.app;

import com.drarovan.base.io.CouldNotCopyDirectoryException;
import com.drarovan.base.io.CouldNotDeleteDirectoryException;
import com.drarovan.base.io.IoUtils;
import com.drarovan.flt.packaging.manager.PackDirectories;
import com.drarovan.flt.packaging.manager.PackageManager;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.BackgroundTask;
import unnamed.BindingHost;

/**
 * Moves the installed packs into a stable install directory. Runs modally on one shared background
 * thread.
 */
public class InstalledPacksDirUpdateTask extends BackgroundTask
{

	private final BindingHost listener;


	// pack management
	private final PackageManager packages;
	private final File packDir;


	// destination installed packs directory
	private final File installDir;


	// optional state
	private LocalPackageStore installed;
	private Exception failure;


	/**
	 * A single thread, so updates run one at a time.
	 */
	private final static Executor executor =
			Executors.newSingleThreadExecutor();


	public InstalledPacksDirUpdateTask(final BindingHost listener,
									   final PackageManager packages,
									   final File installDir)
	{
		super(FloatMainApplication.instance(),
				  "Updating installed packages directory",
				  executor);

		// Opens an update on the package manager; onFinished always closes it with endUpdate.
		packages.beginUpdate();
		packages.setProgressMonitor(getProgressMonitor());


		assert packages != null;


		this.listener = listener;
		this.packages = packages;

		// The fixed folder name is appended unless the given directory already ends with it.
		if (!installDir.getName().equals("Installed Drarovan Packs"))
			this.installDir = new File(installDir, "Installed Drarovan Packs");
		else
			this.installDir = installDir;

		packDir = packages.getInstalledPacks()
				.getDirectory();
	}




	@Override
	public boolean isModal()
	{
		return true;
	}

	@Override
	public void run()
	{
		// create dir
		Application.getInstance()
				.createDirectory(installDir);


		// if installed dir already contains the contents of the pack,
		// create handle objects at once and return
		final File installedAtTarget = new File(installDir, "1.0");
		// If the target already holds a pack, it is used as is and nothing is copied or deleted.
		if (PackDirectories.containsPack(installedAtTarget))
		{
			 installed = new LocalPackageStore(installedAtTarget);
			 return;
		}


		// check if temp pack dir is not equal installed dir and not a
		// parent or a child of installed dir
		assert packDir.getName()
				.equals("1.0");

		// The pack folder "1.0" sits in a temp dir; that whole temp dir gets copied.
		final File tempDir = packDir.getParentFile();


		// Equal or nested directories would make the copy recurse or delete its own source, so
		// nothing is done and nothing is installed.
		if (tempDir.equals(installDir) ||
				IoUtils.isParentOf(installDir, tempDir) ||
				IoUtils.isParentOf(tempDir, installDir)
				)
		{
			return;
		}


		// now copy over
		try {

			// Copy complete pack from temp dir -> stable location.
			IoUtils.copyDirectory(tempDir,
					installDir);
			installed = new LocalPackageStore(new File(installDir, "1.0"));

		} catch (final CouldNotCopyDirectoryException e) {

			failure = e;

		}


		// In case of failure, dispose the target dir, otherwise the temp dir.
		if (failure != null)
		{

			// On failure the half-copied target goes. If deletion fails, it is deleted later.
			try {
				IoUtils.deleteDirectory(installDir);
			} catch (final CouldNotDeleteDirectoryException f) {
				Application.getInstance()
						.scheduleDeletion(installDir);
			}

		}
		else
		{

			// On success the temp source goes, with the same deferred fallback.
			try {
				IoUtils.deleteDirectory(tempDir);
			} catch (final CouldNotDeleteDirectoryException f) {
				Application.getInstance()
						.scheduleDeletion(tempDir);
			}

		}


	}


	/**
	 * Runs after run(). Stores the new directory and installs packs only when run() made them; a
	 * failure is reported instead.
	 */
	@Override
	protected void onFinished()
	{
		super.onFinished();

		if (failure == null)
		{
			if (installed != null)
			{
				// If a new installed packages dir was activated, store it in the settings.
				FloatMainApplication.instance()
						.getSettings3()
						.setInstalledPacksDirectory(installDir.getAbsolutePath());

				packages.setInstalledPacks(installed);


				FloatMainApplication.instance()
						.clearInstalledPackages(packDir);
			}
		}
		else
		{
			// Notify of the failure.
			Application.getInstance()
					.showError(listener,
							"could_not_change_installed_packs_dir",
							installDir.getPath(),
							failure.getMessage());
		}

		packages.endUpdate();
	}


}
