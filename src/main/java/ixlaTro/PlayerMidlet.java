/*
 * Builds the whole user interface of a MIDlet music player that groups tracks by tags, then keeps
 * its main screen in step with playback. startApp creates the main, tag, tag-list, search,
 * track-menu and save-path forms. It wires every button and command to a listener object built
 * with this midlet, shows the first form and starts a background thread. That thread, run, wakes
 * once a second and copies track number, list size, position, duration, title and tags from the
 * TrackPlayer and PlaylistState singletons into the main form. Tags are kept as records in the
 * "tagDB" store of PrefsStore and time marks in "timeStore". The static helpers taking a
 * PlayerMidlet read and change those records, rebuild the list models that show them, and give
 * other classes in the package access to this midlet's private fields.
 */
package ixlaTro;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

import unnamed.p;
import unnamed.z;
import unnamed.BorderLayout;
import unnamed.BoxLayout;
import unnamed.Button;
import unnamed.Command;
import unnamed.Component;
import unnamed.Container;
import unnamed.DefaultListModel;
import unnamed.Dialog;
import unnamed.Display;
import unnamed.Font;
import unnamed.Form;
import unnamed.Label;
import unnamed.List;
import unnamed.ListCellRenderer;
import unnamed.Resources;
import unnamed.TextArea;
import unnamed.TextField;
import unnamed.UIManager;

public class PlayerMidlet extends MIDlet  
	    implements Runnable,z
	{


	   /**
	    * Static, so one value is shared by every instance; startApp sets it from the screen size
	    * and other classes reach it through getButtonWidth and setButtonWidth, with the height
	    * pair working the same way.
	    */
	   private static int buttonWidth;
	   private static int buttonHeight;
	   /**
	    * exitCommand is a plain Command that actionPerformed recognises by identity;
	    * exitYesCommand and noCommand are the two choices of the exit dialog it opens.
	    */
	   private Command exitCommand;
	   private Command exitYesCommand;
	   private Command noCommand;
	   /**
	    * Offered beside noCommand in the dialog of showDeleteConfirm.
	    */
	   private Command deleteYesCommand;
	   /**
	    * One instance shared by tagsForm, savePathForm, trackMenuForm and the dialogs of
	    * deleteCurrentTag and addTag.
	    */
	   private Command backCommand;
	   private Command deleteCommand;
	   private TextField trackTitleField;
	   private TextArea trackInfoLabel;
	   private Label nameLabel;
	   private TextArea trackNumberLabel;
	   private Label ofLabel;
	   private TextArea tagCountLabel;
	   private Label elapsedCaption;
	   private TextArea elapsedTimeLabel;
	   private Label totalCaption;
	   private TextArea durationLabel;
	   private Form mainForm;
	   private Form tagsForm;
	   private Form tagListForm;
	   private Form searchForm;
	   private Form trackMenuForm;
	   private Form savePathForm;
	   private Command saveCommand;
	   /**
	    * Model of the search form's result list; setTagItems replaces only this field, so the list
	    * keeps the model it was bound to in startApp unless it is rebound elsewhere.
	    */
	   private DefaultListModel tagItems;
	   /**
	    * Replaced by a fresh model on every reloadTagList and bound to tagList; it holds track
	    * paths, not tag names.
	    */
	   private DefaultListModel tagsFromDb;
	   private List tagList;
	   /**
	    * Tag names offered in tagSelectList; showTagAddList rebuilds it from the keys of the
	    * "tagDB" store.
	    */
	   private DefaultListModel tagNames;
	   private List tagSelectList;
	   /**
	    * Tag names shown in searchResultList; rebuilt by showTagListForm on every call.
	    */
	   private DefaultListModel tagNamesList;
	   /**
	    * Stays null until the first showTagListForm, so getSearchResultList returns null before
	    * then.
	    */
	   private List searchResultList;
	   /**
	    * A single renderer instance, set on both the search result list and tagList.
	    */
	   private ListCellRenderer fileBrowser;
	   /**
	    * The tag the track menu works on; set through setCurrentTag and used as the record key by
	    * reloadTagList, deleteCurrentTag and loadSearchResults, and null until first set.
	    */
	   private String currentTag;
	   /**
	    * Refreshed from TrackPlayer at the start of seekBack, seekForward and jumpToStoredTime, so
	    * between those calls it may hold an older player.
	    */
	   private Player mediaPlayer;
	   private Button tagsButton;
	   private Button searchButton;
	   private Button addTagButton;
	   private Button prevButton;
	   private Button pauseButton;
	   private Button nextButton;
	   private Button settingsButton;
	   private Button rememberButton;
	   private Button forgetButton;
	   private Button findButton;
	   private Button seekButton;
	   private Button jumpButton;
	    /**
	     * The four models are created here, before startApp, so the accessors and the setModel
	     * call in startApp never see null for them.
	     */
	    public PlayerMidlet()
	    {
	        tagItems = new DefaultListModel();
	        tagsFromDb = new DefaultListModel();
	        tagNames = new DefaultListModel();
	        tagNamesList = new DefaultListModel();
	    }

	    public void startApp()
	    {
	        // Runs before any Resources, Form or Display query below, all of which use the display
	        // set up here.
	        Display.init((Object) this);
	        Resources res = null;
	        try
	        {
	            // If opening fails the error goes to PlaylistState.showError and res stays null.
	            res = Resources.open("/businessTheme.res");
	        }
	        catch(Exception e)
	        {
	        	PlaylistState.showError(e);
	        }
	        // Applies the first theme listed in the resource file; any other themes in it are
	        // ignored.
	        UIManager.getInstance().setThemeProps(res.getTheme(res.getThemeResourceNames()[0]));
	        UIManager.getInstance().getLookAndFeel().setScrollSpeed(100);
	        fileBrowser = new TrackItemProvider(this);
	        // Placeholder shown while the remaining forms are built; it is replaced at the end by
	        // either savePathForm or mainForm.
	        Form waitingForm = new Form("Пожалуйста подождите...");
	        waitingForm.show();
	        int screenWidth = Display.getInstance().getDisplayWidth();
	        // One font shared by all eight captions and values of the top row.
	        Font fullAlign = Font.createSystemFont(64, 0, 8);
	        int topMargin = 0;
	        // the eight captions and values fill one row in landscape and two rows in portrait
	        if(Display.getInstance().getDisplayHeight() < Display.getInstance().getDisplayWidth())
	            topMargin = screenWidth / 8 - 5;
	        else
	            topMargin = screenWidth / 4 - 5;
	        // Each caption is 1.2 × topMargin wide and each value 0.8 × topMargin, so a caption
	        // and its value take 2 × topMargin. On a 240-wide portrait screen topMargin is 240/4 −
	        // 5 = 55, giving 66 + 44 = 110 per pair and two pairs (220) per row; on a 320-wide
	        // landscape screen topMargin is 35 and all four pairs take 280.
	        nameLabel = new Label("\u041D\u0430\u0437\u0432\u0430\u043D\u0438\u0435");
	        nameLabel.getStyle().setFont(fullAlign);
	        nameLabel.getSelectedStyle().setFont(fullAlign);
	        nameLabel.setPreferredW((int)(1.2D * (double)topMargin));
	        // The four value areas are read-only, unfocusable, fixed in size and borderless, so
	        // run can overwrite their text each second without resizing the row or taking focus.
	        trackNumberLabel = new TextArea("", 3);
	        trackNumberLabel.getStyle().setFont(fullAlign);
	        trackNumberLabel.getSelectedStyle().setFont(fullAlign);
	        trackNumberLabel.setEditable(false);
	        trackNumberLabel.setFocusable(false);
	        trackNumberLabel.setGrowByContent(false);
	        trackNumberLabel.setBorderPainted(false);
	        trackNumberLabel.setPreferredW((int)(0.8D * (double)topMargin));
	        ofLabel = new Label("\u0438\u0437");
	        ofLabel.getStyle().setFont(fullAlign);
	        ofLabel.getSelectedStyle().setFont(fullAlign);
	        ofLabel.setPreferredW((int)(1.2D * (double)topMargin));
	        tagCountLabel = new TextArea("", 3);
	        tagCountLabel.getStyle().setFont(fullAlign);
	        tagCountLabel.getSelectedStyle().setFont(fullAlign);
	        tagCountLabel.setEditable(false);
	        tagCountLabel.setFocusable(false);
	        tagCountLabel.setGrowByContent(false);
	        tagCountLabel.setBorderPainted(false);
	        tagCountLabel.setPreferredW((int)(0.8D * (double)topMargin));
	        elapsedCaption = new Label("\u041F\u0440\u043E\u0448\u043B\u043E:");
	        elapsedCaption.getStyle().setFont(fullAlign);
	        elapsedCaption.getSelectedStyle().setFont(fullAlign);
	        elapsedCaption.setPreferredW((int)(1.2D * (double)topMargin));
	        elapsedTimeLabel = new TextArea("", 3);
	        elapsedTimeLabel.getStyle().setFont(fullAlign);
	        elapsedTimeLabel.getSelectedStyle().setFont(fullAlign);
	        elapsedTimeLabel.setEditable(false);
	        elapsedTimeLabel.setFocusable(false);
	        elapsedTimeLabel.setGrowByContent(false);
	        elapsedTimeLabel.setBorderPainted(false);
	        elapsedTimeLabel.setPreferredW((int)(0.8D * (double)topMargin));
	        totalCaption = new Label("\u0412\u0441\u0435\u0433\u043E:");
	        totalCaption.getStyle().setFont(fullAlign);
	        totalCaption.getSelectedStyle().setFont(fullAlign);
	        totalCaption.setPreferredW((int)(1.2D * (double)topMargin));
	        durationLabel = new TextArea("", 3);
	        durationLabel.getStyle().setFont(fullAlign);
	        durationLabel.getSelectedStyle().setFont(fullAlign);
	        durationLabel.setEditable(false);
	        durationLabel.setFocusable(false);
	        durationLabel.setGrowByContent(false);
	        durationLabel.setBorderPainted(false);
	        durationLabel.setPreferredW((int)(0.8D * (double)topMargin));
	        // The title field spans the full screen width and uses its own font, separate from the
	        // top row's.
	        trackTitleField = new EmptyItem(this, "");
	        trackInfoLabel = new TextArea();
	        trackInfoLabel.setEditable(false);
	        Font marquee = Font.createSystemFont(64, 0, 0);
	        trackTitleField.getStyle().setFont(marquee);
	        trackTitleField.getSelectedStyle().setFont(marquee);
	        trackTitleField.setEditable(false);
	        trackTitleField.setPreferredW(screenWidth);
	        // Three buttons fit per row: a 240-pixel-wide screen gives 240/3 − 5 = 75 pixels each;
	        // the height is a tenth of the screen, for example 32 on a 320-high display.
	        buttonWidth = screenWidth / 3 - 5;
	        buttonHeight = Display.getInstance().getDisplayHeight() / 10;
	        // Main form layout: the top row in North, title over the tag text in Center, and on
	        // touch screens the button grid in South.
	        mainForm = new KeyHandlerCanvas(this);
	        Container top = new Container();
	        top.addComponent(nameLabel);
	        top.addComponent(trackNumberLabel);
	        top.addComponent(ofLabel);
	        top.addComponent(tagCountLabel);
	        top.addComponent(elapsedCaption);
	        top.addComponent(elapsedTimeLabel);
	        top.addComponent(totalCaption);
	        top.addComponent(durationLabel);
	        mainForm.setLayout(new BorderLayout());
	        mainForm.addComponent("North", ((Component) (top)));
	        Container centerPanel = new Container(new BorderLayout());
	        centerPanel.addComponent("Center", ((Component) (trackTitleField)));
	        centerPanel.addComponent("South", ((Component) (trackInfoLabel)));
	        mainForm.addComponent("Center", ((Component) (centerPanel)));
	        // Twelve buttons are added to mainMenu, each sized buttonWidth × buttonHeight, given
	        // the same alignment and tactile feedback, and handed a listener object built with
	        // this midlet.
	        Container mainMenu = new Container();
	        tagsButton = new Button("\u0422\u0435\u0433\u0438");
	        tagsButton.addActionListener(new TagsButtonAction(this));
	        tagsButton.setPreferredW(buttonWidth);
	        tagsButton.setPreferredH(buttonHeight);
	        tagsButton.setAlignment(4);
	        tagsButton.setTactileTouch(true);
	        mainMenu.addComponent(tagsButton);
	        searchButton = new Button("\u041F\u043E\u0438\u0441\u043A");
	        searchButton.addActionListener(new SearchButtonAction(this));
	        searchButton.setPreferredW(buttonWidth);
	        searchButton.setPreferredH(buttonHeight);
	        searchButton.setAlignment(4);
	        searchButton.setTactileTouch(true);
	        mainMenu.addComponent(searchButton);
	        addTagButton = new Button("\u0414\u043E\u0431\u0430\u0432\u0438\u0442\u044C \u0442\u0435\u0433");
	        addTagButton.addActionListener(new AddTagButtonAction(this));
	        addTagButton.setPreferredW(buttonWidth);
	        addTagButton.setPreferredH(buttonHeight);
	        addTagButton.setAlignment(4);
	        addTagButton.setTactileTouch(true);
	        mainMenu.addComponent(addTagButton);
	        prevButton = new Button("\u041F\u0440\u0435\u0434");
	        prevButton.addActionListener(new PrevButtonAction(this));
	        prevButton.setPreferredW(buttonWidth);
	        prevButton.setPreferredH(buttonHeight);
	        prevButton.setAlignment(4);
	        prevButton.setTactileTouch(true);
	        mainMenu.addComponent(prevButton);
	        pauseButton = new Button("\u041F\u0430\u0443\u0437\u0430");
	        pauseButton.addActionListener(new PauseButtonAction(this));
	        pauseButton.setPreferredW(buttonWidth);
	        pauseButton.setPreferredH(buttonHeight);
	        pauseButton.setAlignment(4);
	        pauseButton.setTactileTouch(true);
	        mainMenu.addComponent(pauseButton);
	        nextButton = new Button("\u0421\u043B\u0435\u0434");
	        nextButton.addActionListener(new NextButtonAction(this));
	        nextButton.setPreferredW(buttonWidth);
	        nextButton.setPreferredH(buttonHeight);
	        nextButton.setAlignment(4);
	        nextButton.setTactileTouch(true);
	        mainMenu.addComponent(nextButton);
	        settingsButton = new Button("\u041D\u0430\u0441\u0442\u0440\u043E\u0439\u043A\u0438");
	        settingsButton.addActionListener(new ShowFormAction(this));
	        settingsButton.setPreferredW(buttonWidth);
	        settingsButton.setPreferredH(buttonHeight);
	        settingsButton.setAlignment(4);
	        settingsButton.setTactileTouch(true);
	        mainMenu.addComponent(settingsButton);
	        rememberButton = new Button("\u0417\u0430\u043F\u043E\u043C\u043D\u0438\u0442\u044C");
	        rememberButton.addActionListener(new RememberButtonAction(this));
	        rememberButton.setPreferredW(buttonWidth);
	        rememberButton.setPreferredH(buttonHeight);
	        rememberButton.setAlignment(4);
	        rememberButton.setTactileTouch(true);
	        mainMenu.addComponent(rememberButton);
	        forgetButton = new Button("\u0417\u0430\u0431\u044B\u0442\u044C");
	        forgetButton.addActionListener(new ForgetButtonAction(this));
	        forgetButton.setPreferredW(buttonWidth);
	        forgetButton.setPreferredH(buttonHeight);
	        forgetButton.setAlignment(4);
	        forgetButton.setTactileTouch(true);
	        mainMenu.addComponent(forgetButton);
	        findButton = new Button("\u041F\u043E\u0438\u0441\u043A");
	        findButton.addActionListener(new FindButtonAction(this));
	        findButton.setPreferredW(buttonWidth);
	        findButton.setPreferredH(buttonHeight);
	        findButton.setAlignment(4);
	        findButton.setTactileTouch(true);
	        mainMenu.addComponent(findButton);
	        seekButton = new Button("\u041F\u0435\u0440\u0435\u043C\u043E\u0442\u043A\u0430");
	        seekButton.addActionListener(new SeekButtonAction(this));
	        seekButton.setPreferredW(buttonWidth);
	        seekButton.setPreferredH(buttonHeight);
	        seekButton.setAlignment(4);
	        seekButton.setTactileTouch(true);
	        mainMenu.addComponent(seekButton);
	        jumpButton = new Button("\u041F\u0435\u0440\u0435\u0439\u0442\u0438");
	        jumpButton.addActionListener(new JumpButtonAction(this));
	        jumpButton.setPreferredW(buttonWidth);
	        jumpButton.setPreferredH(buttonHeight);
	        jumpButton.setAlignment(4);
	        jumpButton.setTactileTouch(true);
	        mainMenu.addComponent(jumpButton);
	        Button deleteButton = new Button("\u0423\u0434\u0430\u043B\u0438\u0442\u044C");
	        deleteButton.addActionListener(new DeleteFileCommand(this, "\u0423\u0434\u0430\u043B\u0438\u0442\u044C"));
	        deleteButton.setPreferredW(buttonWidth);
	        deleteButton.setPreferredH(buttonHeight);
	        deleteButton.setAlignment(4);
	        // The button grid is attached only on touch-screen devices; on other devices the
	        // form's commands are the only menu.
	        if(Display.getInstance().isTouchScreenDevice())
	            mainForm.addComponent("South", ((Component) (mainMenu)));
	        mainForm.setTactileTouch(true);
	        // The two "yes" commands and deleteCommand are built with this midlet; exitCommand and
	        // noCommand are plain Commands.
	        exitCommand = new Command("\u0412\u044B\u0445\u043E\u0434");
	        exitYesCommand = new ExitYesCommand(this, "\u0414\u0430");
	        deleteYesCommand = new DeleteYesCommand(this, "\u0414\u0430");
	        deleteCommand = new DeleteCommand(this, "\u0423\u0434\u0430\u043B\u0438\u0442\u044C");
	        noCommand = new Command("\u041D\u0435\u0442");
	        // Menu commands of the main form, each built with this midlet; actionPerformed itself
	        // reacts only to exitCommand.
	        mainForm.addCommand(exitCommand);
	        mainForm.addCommand(new DeleteFileCommand(this, "\u0423\u0434\u0430\u043B\u0438\u0442\u044C \u0444\u0430\u0439\u043B"));
	        mainForm.addCommand(new SeekPlaylistCommand(this, "\u041F\u0435\u0440\u0435\u043C\u043E\u0442\u043A\u0430 \u043F\u043B\u0435\u0439\u043B\u0438\u0441\u0442\u0430"));
	        mainForm.addCommand(new RestartTrackAction(this, "\u041F\u0435\u0440\u0435\u043C\u043E\u0442\u043A\u0430 \u043F\u0435\u0441\u043D\u0438"));
	        mainForm.addCommand(new ShuffleWithTagCommand(this, "\u041F\u0435\u0440\u0435\u043C\u0435\u0448\u0430\u0442\u044C \u0441 \u0442\u0435\u043A\u0443\u0449\u0438\u043C \u0442\u0435\u0433\u043E\u043C"));
	        mainForm.addCommand(new ShuffleAllCommand(this, "\u041F\u0435\u0440\u0435\u043C\u0435\u0448\u0430\u0442\u044C \u0432\u0441\u0435"));
	        mainForm.addCommand(new ShuffleUntaggedCommand(this, "\u041F\u0435\u0440\u0435\u043C\u0435\u0448\u0430\u0442\u044C \u0431\u0435\u0437 \u0442\u0435\u0433\u043E\u0432"));
	        mainForm.addCommand(new HelpCommand(this, "\u041F\u043E\u043C\u043E\u0449\u044C"));
	        mainForm.addCommandListener(this);
	        mainForm.setCyclicFocus(false);
	        // Tag form: a text area for a new tag name, a button whose SelectCommand receives that
	        // text area, and tagSelectList, which showTagAddList fills with existing names.
	        tagsForm = new Form();
	        backCommand = new BackCommand(this, "\u041D\u0430\u0437\u0430\u0434");
	        tagsForm.addCommand(backCommand);
	        TextArea tagName = new TextArea();
	        tagsForm.addComponent(tagName);
	        tagsForm.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
	        Button addTagToFile = new Button("\u0414\u043E\u0431\u0430\u0432\u0438\u0442\u044C \u0442\u0435\u0433");
	        addTagToFile.addActionListener(new SelectCommand(this, tagName));
	        tagsForm.addComponent(addTagToFile);
	        tagSelectList = new TagSelectList(this);
	        tagSelectList.setNumericKeyActions(false);
	        tagsForm.addComponent(tagSelectList);
	        // The query field, the search button (countLabel) and the result list are shared by
	        // the four search commands and by SearchAction, so all of them act on the same query
	        // and results.
	        TextArea searchTextField = new TextArea();
	        Button countLabel = new Button("\u041F\u043E\u0438\u0441\u043A");
	        List searchTagSelectList = new SearchResultsList(this, searchTextField, countLabel);
	        searchTagSelectList.setNumericKeyActions(false);
	        searchForm = new SearchForm(this, searchTagSelectList);
	        searchForm.addCommand(new SearchCloseCommand(this, "\u0417\u0430\u043A\u0440\u044B\u0442\u044C", searchTagSelectList, searchTextField, countLabel));
	        searchForm.addCommand(new SearchPlayNowCommand(this, "\u0412\u043E\u0441\u043F\u0440. \u0441\u0440\u0430\u0437\u0443", searchTagSelectList, searchTextField, countLabel));
	        searchForm.addComponent(searchTextField);
	        searchForm.addComponent(countLabel);
	        searchForm.addCommand(new SearchAppendCommand(this, "\u0414\u043E\u0431\u0430\u0432\u0438\u0442\u044C \u0432 \u043A\u043E\u043D\u0435\u0446 \u043F\u043B\u0435\u0439\u043B\u0438\u0441\u0442\u0430", searchTagSelectList, searchTextField, countLabel));
	        searchForm.addCommand(new SearchInsertCommand(this, "\u0414\u043E\u0431\u0430\u0432\u0438\u0442\u044C \u043F\u043E\u0441\u043B\u0435 \u0442\u0435\u043A\u0443\u0449\u0435\u0433\u043E \u043D\u0430\u0437\u0432\u0430\u043D\u0438\u0435", searchTagSelectList, searchTextField, countLabel));
	        // tagListForm is created once here; showTagListForm later removes and re-adds its list
	        // on each visit.
	        if(tagListForm == null)
	            tagListForm = new Form();
	        // Results are shown with the shared fileBrowser renderer over the tagItems model.
	        searchTagSelectList.setModel(tagItems);
	        searchTagSelectList.setListCellRenderer(fileBrowser);
	        countLabel.addActionListener(new SearchAction(this, searchTextField, countLabel, searchTagSelectList));
	        // Folder chooser panel; saveCommand receives the same panel so it can read the chosen
	        // entry.
	        TreeNodeLabelFormatter fileSelectorPanel = new TreeNodeLabelFormatter(this, new FileRootsSource());
	        savePathForm = new Form("\u0412\u044B\u0431\u0435\u0440\u0438\u0442\u0435 \u043F\u0443\u0442\u044C");
	        savePathForm.addComponent(fileSelectorPanel);
	        savePathForm.addCommand(backCommand);
	        saveCommand = new ChooseDirectoryAction(this, "\u0421\u043E\u0445\u0440\u0430\u043D\u0438\u0442\u044C", fileSelectorPanel);
	        savePathForm.addCommand(saveCommand);
	        // Track menu: tagList plus commands that act on currentTag, each built with this
	        // midlet.
	        trackMenuForm = new TrackListForm(this);
	        trackMenuForm.addCommand(backCommand);
	        trackMenuForm.addCommand(new DeleteTagPromptAction(this, "\u0423\u0434\u0430\u043B\u0438\u0442\u044C \u0442\u0435\u0433"));
	        trackMenuForm.addCommand(new TagPlayNowCommand(this, "\u0412\u043E\u0441\u043F\u0440. \u0441\u0440\u0430\u0437\u0443"));
	        trackMenuForm.addCommand(new TagAppendCommand(this, "\u0414\u043E\u0431\u0430\u0432\u0438\u0442\u044C \u0432 \u043A\u043E\u043D\u0435\u0446 \u043F\u043B\u0435\u0439\u043B\u0438\u0441\u0442\u0430"));
	        trackMenuForm.addCommand(new TagInsertCommand(this, "\u0414\u043E\u0431\u0430\u0432\u0438\u0442\u044C \u043F\u043E\u0441\u043B\u0435 \u0442\u0435\u043A\u0443\u0449\u0435\u0433\u043E \u043D\u0430\u0437\u0432\u0430\u043D\u0438\u0435"));
	        trackMenuForm.addCommand(new TagShuffleCommand(this, "\u041F\u0435\u0440\u0435\u043C\u0435\u0448\u0430\u0442\u044C \u0441 \u0442\u0435\u043A\u0443\u0449\u0438\u043C \u0442\u0435\u0433\u043E\u043C"));
	        // tagList's model is replaced on every reloadTagList; it starts with none set here.
	        tagList = new AlertListener(this);
	        tagList.setNumericKeyActions(false);
	        tagList.setListCellRenderer(fileBrowser);
	        trackMenuForm.addComponent(tagList);
	        
	        // The chained assignment stores the saved folder both in SelectedPath.path, read later
	        // by run to shorten titles, and in the local used below.
	        String path = SelectedPath.path = PrefsStore.getInstance().loadPrefs();
	        // Null or empty means no folder has been saved, so the user picks one first and
	        // collectFiles is not called on this path.
	        if(path==null || path.equals("")){
	        	savePathForm.show();
	        }else{
	        	FileHelper.getInstance().collectFiles(path);
	        	mainForm.show();
	        }
	        
	        // The update thread starts in both branches, after the first real form is shown.
	        Thread t = new Thread(this);
	        t.start();
	    }
    
	    public void pauseApp()
		{
		}
		    
	    public void destroyApp(boolean destroyApp)
		{
		}
	    /**
	     * Compares the event's command by identity with exitCommand; every other command is
	     * ignored here.
	     */
	    public void actionPerformed(p actionevent)
	    {
	        if(actionevent.getCommand() == exitCommand)
	            Dialog.show("\u0412\u044B\u0439\u0442\u0438?", "TagPlayer v1.2 \u0434\u043B\u044F J2ME\n(c)2011 Max Mustermann\n\n\u041F\u0435\u0440\u0435\u0432\u043E\u0434: alexlang\nalexlang@mail.example\n", new Command[] {
	                exitYesCommand, noCommand
	            }, 2, null, 0L);
	    }


	    /**
	     * Rebuilds tagList from the records of currentTag and relays out the track menu so the new
	     * rows are measured.
	     */
	    private void reloadTagList()
	    {
	        tagsFromDb = new DefaultListModel();
	        // Each element is the raw byte form of one tag record; decoding it with TagRecord
	        // yields the track path that is listed.
	        Vector vector = PrefsStore.getInstance().findRecords("tagDB", currentTag);
	        for(int i = 0; i < vector.size(); i++)
	        {
	            TagRecord tagrec = new TagRecord();
	            tagrec.fromBytes((byte[])vector.elementAt(i));
	            tagsFromDb.addItem(tagrec.getPath());
	        }

	        // Binding a new model instead of clearing the old one leaves any model still held
	        // elsewhere unchanged.
	        tagList.setModel(tagsFromDb);
	        trackMenuForm.revalidate();
	    }
	   
	  
	   
	    /**
	     * Runs forever on its own thread; each pass refreshes the main form from the current
	     * player.
	     */
	    public void run()
	    {
	        do
	        {
	            try
	            {
	                // An interruption is reported and the loop simply continues with the next
	                // update.
	                Thread.sleep(1000L);
	            }
	            catch(InterruptedException  e)
	            {
	            	PlaylistState.showError(e);
	            }
	            // Holds the TrackPlayer instance's monitor while reading, so code that
	            // synchronizes on the same instance cannot change the player midway through one
	            // update.
	            synchronized(TrackPlayer.getInstance())
	            {
	                  
	                // Labels are refreshed only while the player is STARTED; in other states
	                // except CLOSED they keep their last values.
	                if(TrackPlayer.getInstance().getPlayer()!=null &&
	                		TrackPlayer.getInstance().getPlayer().getState()==Player.STARTED){
	                		// Media time and duration are in microseconds: 125,000,000 gives 125
	                		// s, so minutes "2" and seconds "5".
	                		String currentMin = Long.toString((TrackPlayer.getInstance().getPlayer().getMediaTime() / 1000000L) / 60L);
	   	                	String currentSec = Long.toString((TrackPlayer.getInstance().getPlayer().getMediaTime() / 1000000L) % 60L);
	   	                	String durationMin = Long.toString((TrackPlayer.getInstance().getPlayer().getDuration() / 1000000L) / 60L);
	   	                	String durationSec = Long.toString((TrackPlayer.getInstance().getPlayer().getDuration() / 1000000L) % 60L);
	                	
		   	                // Only one-digit parts are padded, so "2" and "5" become "02:05";
		   	                // minutes of 100 or more keep three digits. An unknown duration of −1
		   	                // divides to 0 and shows as "00:00".
		   	                if(currentMin.length() == 1)
		   	                    currentMin = (new StringBuffer()).append("0").append(currentMin).toString();
		   	                if(currentSec.length() == 1)
		   	                    currentSec = (new StringBuffer()).append("0").append(currentSec).toString();
		   	                if(durationMin.length() == 1)
		   	                    durationMin = (new StringBuffer()).append("0").append(durationMin).toString();
		   	                if(durationSec.length() == 1)
		   	                    durationSec = (new StringBuffer()).append("0").append(durationSec).toString();
		   	                // The player index is zero-based, so it is shown plus one.
		   	                trackNumberLabel.setText((new StringBuffer()).append(TrackPlayer.getInstance().getIndex() + 1).append("").toString());
		   	                // The shown total adds the playlist size and the file list size.
		   	                tagCountLabel.setText((new StringBuffer()).append(PlaylistState.getInstance().getPlaylist().size() + PlaylistState.getInstance().getFiles().size()).append("").toString());
		   	                elapsedTimeLabel.setText((new StringBuffer()).append(currentMin).append(":").append(currentSec).toString());
		   	                durationLabel.setText((new StringBuffer()).append(durationMin).append(":").append(durationSec).toString());
		   	                // Drops the first SelectedPath.path.length() characters of the track
		   	                // path, so with a 12-character folder path the title starts at the
		   	                // 13th character.
		   	                trackTitleField.setText(TrackPlayer.getInstance().getCurrentTrack().substring(SelectedPath.path.length()));
		   	                trackInfoLabel.setText(PlaylistState.getInstance().getCurrentTags());
		   
	                	
	                }else if(TrackPlayer.getInstance().getPlayer()!=null &&
	                		TrackPlayer.getInstance().getPlayer().getState()==Player.CLOSED){
	                 
	                 // A closed player clears only the title; the time and count labels keep their
	                 // last values.
	                 trackTitleField.setText("");
	                }
	            }
	        }
	        while(true);
	        
	    }


		/**
		 * The static helpers below take the midlet as a parameter so that other classes in the
		 * package can read or set its private fields; setters return the value they assign.
		 */
		static String setCurrentTag(PlayerMidlet playermidlet, String s)
		{
			return playermidlet.currentTag = s;
		}


		/**
		 * Returns null until showTagListForm has run once.
		 */
		static List getSearchResultList(PlayerMidlet playermidlet)
		{
			return playermidlet.searchResultList;
		}


		static void reloadTags(PlayerMidlet playermidlet)
		{
			playermidlet.reloadTagList();
		}


		static Form getTrackMenuForm(PlayerMidlet playermidlet)
		{
			return playermidlet.trackMenuForm;
		}


		static Form getMainForm(PlayerMidlet playermidlet)
		{
			return playermidlet.mainForm;
		}


		static TextField getTrackTitleField(PlayerMidlet playermidlet)
		{
			return playermidlet.trackTitleField;
		}


		static Label getNameLabel(PlayerMidlet playermidlet)
		{
			return playermidlet.nameLabel;
		}


		static TextArea getTrackNumberLabel(PlayerMidlet playermidlet)
		{
			return playermidlet.trackNumberLabel;
		}


		static Label getOfLabel(PlayerMidlet playermidlet)
		{
			return playermidlet.ofLabel;
		}


		static TextArea getTagCountLabel(PlayerMidlet playermidlet)
		{
			return playermidlet.tagCountLabel;
		}


		static Label getElapsedCaption(PlayerMidlet playermidlet)
		{
			return playermidlet.elapsedCaption;
		}


		static TextArea getElapsedTimeLabel(PlayerMidlet playermidlet)
		{
			return playermidlet.elapsedTimeLabel;
		}


		static Label getTotalCaption(PlayerMidlet playermidlet)
		{
			return playermidlet.totalCaption;
		}


		static TextArea getDurationLabel(PlayerMidlet playermidlet)
		{
			return playermidlet.durationLabel;
		}


		/**
		 * Overwrites the shared static width used by every instance.
		 */
		static int setButtonWidth(int i)
		{
			return buttonWidth = i;
		}


		static int setButtonHeight(int i)
		{
			return buttonHeight = i;
		}


		static int getButtonWidth()
		{
			return buttonWidth;
		}


		static Button getTagsButton(PlayerMidlet playermidlet)
		{
			return playermidlet.tagsButton;
		}


		static int getButtonHeight()
		{
			return buttonHeight;
		}


		static Button getSearchButton(PlayerMidlet playermidlet)
		{
			return playermidlet.searchButton;
		}


		static Button getAddTagButton(PlayerMidlet playermidlet)
		{
			return playermidlet.addTagButton;
		}


		static Button getPrevButton(PlayerMidlet playermidlet)
		{
			return playermidlet.prevButton;
		}


		static Button getPauseButton(PlayerMidlet playermidlet)
		{
			return playermidlet.pauseButton;
		}


		static Button getNextButton(PlayerMidlet playermidlet)
		{
			return playermidlet.nextButton;
		}


		static Button getSettingsButton(PlayerMidlet playermidlet)
		{
			return playermidlet.settingsButton;
		}


		static Button getRememberButton(PlayerMidlet playermidlet)
		{
			return playermidlet.rememberButton;
		}


		static Button getForgetButton(PlayerMidlet playermidlet)
		{
			return playermidlet.forgetButton;
		}


		static Button getFindButton(PlayerMidlet playermidlet)
		{
			return playermidlet.findButton;
		}


		static Button getSeekButton(PlayerMidlet playermidlet)
		{
			return playermidlet.seekButton;
		}


		static Button getJumpButton(PlayerMidlet playermidlet)
		{
			return playermidlet.jumpButton;
		}


		/**
		 * Asks for confirmation only while a player exists; the dialog body is the full path of
		 * the current track and the choices are deleteYesCommand and noCommand.
		 */
		static void showDeleteConfirm(PlayerMidlet playermidlet)
		{
			if(TrackPlayer.getInstance().getPlayer() != null)
            {
                Dialog.show("\u0423\u0434\u0430\u043B\u0438\u0442\u044C?", TrackPlayer.getInstance().getCurrentTrack(), new Command[] {
                    playermidlet.deleteYesCommand, playermidlet.noCommand
                }, 2, null, 0L);
            }
		}


		/**
		 * Opens the tag form only while a player exists, so a tag is always chosen for a track
		 * that is loaded.
		 */
		static void showTagAddList(PlayerMidlet playermidlet)
		{
			if(TrackPlayer.getInstance().getPlayer() != null)
            {
                Hashtable store = PrefsStore.getInstance().loadKeys("tagDB");
                playermidlet.tagNames = new DefaultListModel();
                // With an empty store the list keeps whatever model it had before; names appear in
                // Hashtable key order, which is not sorted.
                if(!store.isEmpty())
                {
                    Enumeration e = store.keys();
                    do
                    {
                        if(!e.hasMoreElements())
                            break;
                        String tag = (String)e.nextElement();
                        playermidlet.tagNames.addItem(tag);
                    } while(true);
                    playermidlet.tagSelectList.setModel(playermidlet.tagNames);
                }
                playermidlet.tagsForm.show();
            }
		}


		static Form getSearchForm(PlayerMidlet playermidlet)
		{
			return playermidlet.searchForm;
		}


		/**
		 * On the first call the list is created; on later calls it is first removed from
		 * tagListForm so it is never added twice.
		 */
		static void showTagListForm(PlayerMidlet playermidlet)
		{
			if(playermidlet.searchResultList == null)
            {
                playermidlet.searchResultList = new TagBrowserList(playermidlet);
                playermidlet.searchResultList.setNumericKeyActions(false);
            } else
            {
                playermidlet.tagListForm.removeComponent(playermidlet.searchResultList);
            }
            Hashtable store = PrefsStore.getInstance().loadKeys("tagDB");
            playermidlet.tagNamesList = new DefaultListModel();
            // With no tags stored the list, already removed, is not re-added, so the form shows
            // only its command.
            if(!store.isEmpty())
            {
                Enumeration e = store.keys();
                do
                {
                    if(!e.hasMoreElements())
                        break;
                    String tag = (String)e.nextElement();
                    playermidlet.tagNamesList.addItem(tag);
                } while(true);
                playermidlet.searchResultList.setModel(playermidlet.tagNamesList);
                playermidlet.tagListForm.addComponent(playermidlet.searchResultList);
            }
            playermidlet.tagListForm.addCommand(new ReturnCommand(playermidlet, "\u0417\u0430\u043A\u0440\u044B\u0442\u044C"));
            playermidlet.tagListForm.show();
		}


		static Form getSavePathForm(PlayerMidlet playermidlet)
		{
			return playermidlet.savePathForm;
		}


		/**
		 * The "Yes" choice is a SaveTimeCommand built with this midlet; the other choice is a
		 * plain Command.
		 */
		static void showRememberDialog(PlayerMidlet playermidlet)
		{
			Dialog.show("\u0417\u0430\u043F\u043E\u043C\u043D\u0438\u0442\u044C \u0432\u0440\u0435\u043C\u044F", "\u041D\u0430\u0436\u043C\u0438\u0442\u0435 '\u0414\u0430' \u0447\u0442\u043E\u0431\u044B \u0437\u0430\u043F\u043E\u043C\u043D\u0438\u0442\u044C \u0442\u0435\u043A\u0443\u0449\u0435\u0435 \u0432\u0440\u0435\u043C\u044F. \u0412\u044B \u043C\u043E\u0436\u0435\u0442\u0435 \u043F\u0435\u0440\u0435\u043A\u043B\u044E\u0447\u0438\u0442\u0441\u044F \u0441 \u043F\u043E\u043C\u043E\u0449\u044C\u044E '0' \u0438\u043B\u0438 \u043A\u043D\u043E\u043F\u043A\u0438 '\u041F\u0435\u0440\u0435\u0439\u0442\u0438'.", new Command[] {
                new Command("\u0417\u0430\u043A\u0440\u044B\u0442\u044C"), new SaveTimeCommand(playermidlet, "\u0414\u0430")
            }, 2, null, 0L);
		}


		/**
		 * The "Yes" choice is a ForgetTimeCommand built with this midlet.
		 */
		static void showForgetDialog(PlayerMidlet playermidlet)
		{
			Dialog.show("\u0417\u0430\u0431\u044B\u0442\u044C \u0432\u0440\u0435\u043C\u044F", "\u0415\u0441\u043B\u0438 \u043D\u0430\u0436\u0430\u0442\u044C '\u0414\u0430',\u0442\u043E \u0432\u0441\u0435 \u043C\u0435\u0442\u043A\u0438 \u0431\u0443\u0434\u0443\u0442 \u0443\u0434\u0430\u043B\u0435\u043D\u044B", new Command[] {
                new Command("\u0417\u0430\u043A\u0440\u044B\u0442\u044C"), new ForgetTimeCommand(playermidlet, "\u0414\u0430")
            }, 2, null, 0L);
		}


		/**
		 * Does nothing when there is no player or it is closed; any MediaException is reported
		 * rather than thrown.
		 */
		static void seekBack(PlayerMidlet playermidlet)
		{
			playermidlet.mediaPlayer = TrackPlayer.getInstance().getPlayer();
            if(playermidlet.mediaPlayer == null)
                return;
            if(playermidlet.mediaPlayer.getState() == Player.CLOSED)
                return;
            try
            {
                // Media time is in microseconds, so 10,000,000 moves back 10 seconds: from 95 s
                // the new time is 85 s.
                playermidlet.mediaPlayer.setMediaTime(playermidlet.mediaPlayer.getMediaTime() - 10000000L);
            }
            catch(MediaException ex)
            {
            	PlaylistState.showError(ex);
            }
		}


		/**
		 * Same guards and error reporting as seekBack, moving the other way.
		 */
		static void seekForward(PlayerMidlet playermidlet)
		{
			playermidlet.mediaPlayer = TrackPlayer.getInstance().getPlayer();
            if(playermidlet.mediaPlayer == null)
                return;
            if(playermidlet.mediaPlayer.getState() == Player.CLOSED)
                return;
            try
            {
                // Adds 10 seconds in microseconds, for example from 85 s to 95 s.
                playermidlet.mediaPlayer.setMediaTime(playermidlet.mediaPlayer.getMediaTime() + 10000000L);
            }
            catch(MediaException ex)
            {
            	PlaylistState.showError(ex);
            }
		}


		/**
		 * Jumps to one of the stored time marks of the current track, stepping to a different mark
		 * on each call.
		 */
		static void jumpToStoredTime(PlayerMidlet playermidlet)
		{
			playermidlet.mediaPlayer = TrackPlayer.getInstance().getPlayer();
            if(playermidlet.mediaPlayer == null)
                return;
            if(playermidlet.mediaPlayer.getState() == Player.CLOSED)
                return;
            // Record IDs of every mark saved for the current track path; with none the method
            // returns without moving.
            Vector recordIds = PrefsStore.getInstance().findRecordIds("timeStore", TrackPlayer.getInstance().getCurrentTrack());
            if(recordIds.isEmpty())
                return;
            // cycle backwards through the stored time marks of the current track
            if(TrackPlayer.getInstance().getMarkIndex() > 0)
            {
                TrackPlayer.getInstance().setMarkIndex(TrackPlayer.getInstance().getMarkIndex() - 1);
            } else
            {
                // With three marks and an index of 0 the index wraps to 2, and later calls give 1,
                // 0, then 2 again.
                int lastId = recordIds.size() - 1;
                TrackPlayer.getInstance().setMarkIndex(lastId);
            }
            // The mark index selects a record ID, not a position in the track; the record is then
            // read from PrefsStore.
            int recordId = ((Integer)recordIds.elementAt(TrackPlayer.getInstance().getMarkIndex())).intValue();
            byte rawdata[] = PrefsStore.getInstance().readRecord(recordId);
            ByteArrayInputStream bis = new ByteArrayInputStream(rawdata);
            DataInputStream dis = new DataInputStream(bis);
            try
            {
                // The record holds a UTF string with a decimal time in microseconds; a parse or
                // read failure is reported and the position is left unchanged.
                long time = Long.parseLong(dis.readUTF());
                playermidlet.mediaPlayer.setMediaTime(time);
                dis.close();
                bis.close();
            }
            catch(Exception ex)
            {
            	PlaylistState.showError(ex);
            }
		}


		/**
		 * Deletes the record linking the selected track path in tagList to currentTag, then
		 * refreshes the list and the player's tags.
		 */
		static void deleteCurrentTag(PlayerMidlet playermidlet)
		{
			// −1 means no record matches that path and tag pair, for example when nothing is
			// selected.
			int recordId = PrefsStore.getInstance().findRecordId("tagDB", (String)playermidlet.tagList.getSelectedItem(), playermidlet.currentTag);
            if(recordId != -1)
            {
                PrefsStore.getInstance().deleteRecord("tagDB", recordId);
                playermidlet.reloadTagList();
                TrackPlayer.getInstance().refreshTags();
            } else
            {
                Dialog.show("\u041D\u0435\u0447\u0435\u0433\u043E \u0443\u0434\u0430\u043B\u044F\u0442\u044C", "\u0417\u0434\u0435\u0441\u044C \u043D\u0435\u0442 \u0442\u0435\u0433\u043E\u0432", new Command[] {
                    playermidlet.backCommand
                }, 2, null, 0L);
            }
		}


		static Player setMediaPlayer(PlayerMidlet playermidlet, Player player)
		{
			return playermidlet.mediaPlayer = player;
		}


		static Player getMediaPlayer(PlayerMidlet playermidlet)
		{
			return playermidlet.mediaPlayer;
		}


		/**
		 * Turns shuffle off and replaces the pending files with every track tagged currentTag,
		 * then hands them to playback.
		 */
		static void loadSearchResults(PlayerMidlet playermidlet)
		{
			PlaylistState.getInstance().setShuffled(false);
            playermidlet.reloadTagList();
            // Clearing first means only the current tag's tracks are pending, never leftovers from
            // an earlier tag.
            PlaylistState.getInstance().getPendingFiles().removeAllElements();
            Vector vector = PrefsStore.getInstance().findRecords("tagDB", playermidlet.currentTag);
    	   
    	   
            for(int i = 0; i < vector.size(); i++)
            {
                TagRecord tagrec = new TagRecord();
                tagrec.fromBytes((byte[])vector.elementAt(i));
                PlaylistState.getInstance().getPendingFiles().addElement(tagrec.getPath());
            }

            if(!PlaylistState.getInstance().getPendingFiles().isEmpty())
            {
                // The index is set to the last playlist position before playNext is called.
                PlaylistState.getInstance().swapFiles();
                TrackPlayer.getInstance().setIndex(PlaylistState.getInstance().getPlaylist().size() - 1);
                TrackPlayer.getInstance().playNext();
            } else
            {
                // No tracks carry this tag, so nothing is queued and a dialog is shown instead.
                Dialog.show("\u041D\u0435\u0442 \u0442\u0435\u0433\u043E\u0432", "\u0421\u043d\u0430\u0447\u0430\u043b\u0430 \u0434\u043e\u0431\u0430\u0432\u044c\u0442\u0435 \u043d\u0435\u0441\u043a\u043e\u043b\u044c\u043a\u043e \u0442\u0435\u0433\u043e\u0432 \u0441 \u043f\u043e\u043c\u043e\u0449\u044c\u044e '3'  \u0438\u043b\u0438 \u043a\u043d\u043e\u043f\u043a\u043e\u0439 '\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0442\u0435\u0433' \u0432\u043e \u0432\u0440\u0435\u043c\u044f \u0432\u043e\u0441\u043f\u0440\u043e\u0438\u0437\u0432\u0435\u0434\u0435\u043d\u0438\u044f \u0438\u043b\u0438 \u0432\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0421\u043f\u0438\u0441\u043e\u043a \u0442\u0435\u0433\u043e\u0432 \u0441 \u043f\u043e\u043c\u043e\u0449\u044c\u044e '1 '\u0438\u043b\u0438 \u043a\u043d\u043e\u043f\u043a\u0438 '\u0422\u0435\u0433\u0438'.", new Command[] {
                    new Command("\u041E\u0442\u043A\u043B\u043E\u043D\u0438\u0442\u044C")
                }, 4, null, 0L);
            }
		}


		/**
		 * Tags the current track with the given name unless that track and tag pair is already
		 * stored.
		 */
		static void addTag(PlayerMidlet playermidlet, String s)
		{
            String tag = s;
            TagRecord tagrec = new TagRecord();
            tagrec.setPath(TrackPlayer.getInstance().getCurrentTrack());
            tagrec.setName(tag);
            // −1 means no record exists for this track and tag, so writing now cannot create a
            // duplicate; otherwise a dialog names the existing tag.
            int recordId = PrefsStore.getInstance().findRecordId("tagDB", TrackPlayer.getInstance().getCurrentTrack(), tag);
            if(recordId == -1)
            {
                PrefsStore.getInstance().writeRecord(tagrec.toBytes(), "tagDB");
                TrackPlayer.getInstance().refreshTags();
            } else
            {
                Dialog.show((new StringBuffer()).append("\u041D\u0430\u0437\u0432\u0430\u043D\u0438\u0435 \u0443\u0436\u0435 \u0441 \u0442\u0435\u0433\u043E\u043C ").append(tag).toString(), TrackPlayer.getInstance().getCurrentTrack(), new Command[] {
                    playermidlet.backCommand
                }, 2, null, 0L);
            }
		}


		static List getTagSelectList(PlayerMidlet playermidlet)
		{
			return playermidlet.tagSelectList;
		}


		/**
		 * Replaces only the field; no list is rebound here.
		 */
		static DefaultListModel setTagItems(PlayerMidlet playermidlet, DefaultListModel last)
		{
			return playermidlet.tagItems = last;
		}


		static DefaultListModel getTagItems(PlayerMidlet playermidlet)
		{
			return playermidlet.tagItems;
		}


		static List getTagList(PlayerMidlet playermidlet)
		{
			return playermidlet.tagList;
		}


		/**
		 * The same noCommand instance is used in the exit and delete dialogs.
		 */
		static Command getNoCommand(PlayerMidlet playermidlet)
		{
			return playermidlet.noCommand;
		}


		static Command getDeleteCommand(PlayerMidlet playermidlet)
		{
			return playermidlet.deleteCommand;
		}
	
}
