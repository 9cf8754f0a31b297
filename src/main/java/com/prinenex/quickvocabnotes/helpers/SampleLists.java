/*
 * Builds ready-made vocabulary lists for the app. Each list method asks the hosting BaseActivity
 * to create a named list, and stops if that call returns false. Otherwise it adds a fixed series
 * of VocabModel cards in source order, each tagged with the list name. The instance methods use
 * the Context captured by with() and end by passing a "List fetched" message to DialogHelper; the
 * two static methods take the Context as a parameter and show no dialog. Every method casts its
 * Context to BaseActivity, so it only works when called from such an activity. The class holds no
 * state beyond that one Context.
 */
package com.prinenex.quickvocabnotes.helpers;

import android.content.Context;

import com.prinenex.quickvocabnotes.DbHandler;
import com.prinenex.quickvocabnotes.activities.BaseActivity;
import com.prinenex.quickvocabnotes.models.VocabModel;

/**
 * Instances come only from with(), because the constructor is private. A typical call chain is
 * SampleLists.with(activity).getIdiomsList(). Each list method runs its whole create-then-fill
 * sequence synchronously on the calling thread and returns nothing. The caller learns the outcome
 * only through the dialog, or through the absence of one.
 */
public class SampleLists {

    /**
     * Package-private and not final. It holds the Context passed to with(), and every instance
     * method casts it to BaseActivity at each use. getTipsList and getAbbreviationsList2 never
     * read it. getAbbreviationsListPro reads it only indirectly, through tryToCreateList, because
     * its own parameter has the same name and shadows the field for the rest of that method.
     */
    Context context;

    /**
     * Each call returns a fresh instance wrapping the given Context, and nothing is cached between
     * calls. Calling with(a).getIdiomsList() and then with(b).getIdiomsList() works against two
     * separate activities. No null check is made here, so a null Context fails later, at the first
     * cast or call that uses it.
     */
    public static SampleLists with(Context context) {
        return new SampleLists(context);
    }

    /**
     * Only stores the reference. It does no casting or validation, so an unsuitable Context is
     * accepted here and fails only when a list method first casts it.
     */
    private SampleLists(Context context){
        this.context = context;
    }

    /**
     * Returns exactly what BaseActivity.createNewList returns for this name, with false passed as
     * its second argument. Every createNewList call in this class passes false. Callers read a
     * false result as "stop now": they then add no cards and show no dialog, so a refused list
     * leaves no partial content behind from this class.
     */
    private boolean tryToCreateList(String listName){
        // The cast throws ClassCastException when the stored Context is not a BaseActivity, for
        // example an application Context. Because this is the first step of every instance list
        // method, such a failure happens before any list or card is created.
        BaseActivity activity = (BaseActivity) context;
        return activity.createNewList(listName, false);
    }


    /**
     * Adds 25 English idiom cards, each with the idiom first and its meaning second. All the calls
     * run unconditionally once the list exists, in the order written, and each one casts the
     * stored Context again. The order of the calls here is the order in which the cards reach
     * createCardsBatch.
     */
    public void getIdiomsList(){
        // The one string serves three purposes: the list to create, the tag on every card, and the
        // start of the dialog message. Changing it in one place keeps all three consistent.
        // Writing a literal elsewhere would split the cards from their list.
        String listName = "Idioms";

        // A false result returns before any card is built. In that case no cards are added and no
        // "List fetched" dialog appears, so the user sees nothing from this method.
        if (!tryToCreateList(listName))
            return;

        ((BaseActivity)context).createCardsBatch(
                new VocabModel("An arm and a leg", "A lot of money.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("Go the extra mile", "Do more than is expected of you.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("Your guess is as good as mine", "I don't know any more than you do.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("High five", "Say that to a friend before slapping each other hands for celebration.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("Hit the books", "Study hard.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("Keep an eye on something", "To watch or monitor something.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("Give (or lend) a hand", "To help somebody.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("Get (or start) off on the wrong foot", "Start a relationship or activity badly.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("Over the top", "Excessive, exaggerated.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("Pull the plug", "To stop something. To bring something to an end.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("On the fence", "Have no formed opinion.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("Raining cats and dogs", "Raining a lot.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("Out of steam", "Exhausted, without energy or motivation.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("Tie the knot", "Get married.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("Over the moon", "Extremely happy.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("Kill two birds with one stone", "To solve two problems with only one action.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("Break a leg", "Good luck!", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("Cut to the chase", "Focus on what is important.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("A drop in the bucket", "A very small or unimportant part of something.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("Down to the wire", "Something that ends at the last minute or last few seconds.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("French kiss", "A kiss with tongues.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("Go for broke", "Risk everything you have.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("Good Samaritan", "A charitable person.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("It's not my cup of tea", "I don't like it very much.", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("Hold your horses", "Wait a moment.", listName));

        // The message is built by concatenation, so with listName "Idioms" it reads "Idioms has
        // been added." The title is the fixed text "List fetched". The Context passed in is the
        // same stored one that was cast for the cards.
        DialogHelper.simpleAlertDialog(context, "List fetched", listName + " has been added.");
    }

    /**
     * Static, so it needs no instance. It works only on the Context passed in, and the field is
     * not involved. It uses its own list name, "Tips", and tags its cards with it.
     */
    public static void getTipsList(Context context){
        // This is the title used both for the list and for the tag on each card below. Unlike the
        // instance methods, this method never reads the field and has no with() instance to work
        // through.
        String listName = "Tips";
        // The cast happens once into a local and is reused for every call below. It throws
        // ClassCastException before anything is created if the parameter is not a BaseActivity.
        BaseActivity activity = (BaseActivity) context;

        // Same gate as tryToCreateList, written inline because a static method has no instance to
        // call it on. On false nothing below runs. On success this method ends without any dialog,
        // so callers that want a confirmation must show one themselves.
        if (!activity.createNewList(listName, false))
            return;

        // The escaped quotes put literal quote characters into the stored text, which reads: by
        // tapping the "plus" button in your home screen. The first argument is a complete
        // instruction, and the second continues it.
        activity.createCardsBatch(new VocabModel("Add a note", "by tapping the \"plus\" button in your home screen.", listName));
        // The second argument is an empty string rather than null, so this card's second text
        // exists but has no characters.
        activity.createCardsBatch(new VocabModel("Tap any card to preview it.", "", listName));
        activity.createCardsBatch(new VocabModel("", "", listName));
        activity.createCardsBatch(new VocabModel("", "", listName));
    }


    /**
     * Adds 62 cards, each pairing an Italian infinitive (first argument) with its English meaning
     * (second argument). "dire" is added twice, once with "say" and once with "tell". Each call is
     * unconditional, so the list holds two cards whose first text is the same. Some meanings hold
     * two alternatives joined by a slash, such as "start/begin", stored as one string.
     */
    public void getVerbsItEngList(){
        // The name contains a space and is passed unchanged to createNewList, to every card and to
        // the dialog message.
        String listName = "Italian Verbs";

        // Gate as in the other instance methods: on false nothing is added and no dialog appears.
        if (!tryToCreateList(listName))
            return;

        ((BaseActivity)context).createCardsBatch(new VocabModel("accettare", "accept", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("permettere", "allow", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("chiedere", "ask", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("credere", "believe", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("rompere", "break", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("portare", "bring", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("cambiare", "change", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("pulire", "clean", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("lamentarsi", "complain", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("tagliare", "cut", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("ballare", "dance", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("disegnare", "draw", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("guidare", "drive", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("mangiare", "eat", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("spiegare", "explain", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("cadere", "fall", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("trovare", "find", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("finire", "finish", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("aggiustare", "fix", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("volare", "fly", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("dimenticarsi", "forget", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("dare", "give", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("andare", "go", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("sentire", "hear", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("avere", "have", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("imparare", "learn", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("partire", "leave", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("ascoltare", "listen", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("vivere", "live", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("guardare", "look", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("perdere", "lose", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("aver bisogno", "need", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("aprire", "open", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("chiudere", "close", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("pagare", "pay", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("giocare", "play", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("mettere", "put", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("piovere", "rain", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("leggere", "read", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("rispondere", "reply", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("dire", "say", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("vedere", "see", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("firmare", "sign", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("sedersi", "sit", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("parlare", "speak", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("spendere", "spend", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("alzarsi", "stand up/get up", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("cominciare", "start/begin", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("nuotare", "swim", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("prendere", "take", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("insegnare", "teach", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("dire", "tell", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("tradurre", "translate", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("provare", "try", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("spegnere", "turn off", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("accendere", "turn on", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("capire", "understand", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("aspettare", "wait", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("sperare", "hope", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("svegliarsi", "wake up", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("volere", "want", listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("preoccuparsi", "worry", listName));

        // This produces "Italian Verbs has been added." It is the same wording as the idioms list,
        // unlike the abbreviation lists, which say "imported successfully".
        DialogHelper.simpleAlertDialog(context, "List fetched", listName + " has been added.");
    }


    /**
     * Adds 25 cards, each with an abbreviation first and its expansion second. The list name is
     * the same "Abbreviations" used by getAbbreviationsListPro. Whatever createNewList does with a
     * name that is already in use therefore decides whether the second of these two methods adds
     * anything.
     */
    public void getAbbreviationsListFree(){
        // This is the same string literal as in getAbbreviationsListPro. Renaming one without the
        // other gives the two methods separate lists.
        String listName = "Abbreviations";

        // A false result skips all 25 cards and the dialog.
        if (!tryToCreateList(listName))
            return;

        ((BaseActivity)context).createCardsBatch(new VocabModel("RADAR", "Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("LCD",	"Liquid Crystal Display",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("FBI",	"Federal Bureau of Investigation",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("VIP",	"Very Important Person",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("DJ",	"Disk Jockey",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("LED",	"Light-Emitting Diode",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("UEFA",	"Union of European Football Associations",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("USA",	"United States of America",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("DVD",	"Digital Versatile Disk",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("MMA",	"Mixed Martial Arts",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("CPU",	"Central Processing Unit",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("HDTV",	"High-Definition Television",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("WWW",	"World Wide Web",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("Siri",	"Speech Interpretation and Recognition Interface",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("CIA",	"Central Intelligence Agency",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("HTML",	"HyperText Markup Language",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("FIFA",	"Fédération Internationale de Football Association",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("LASER","Light Amplification by Stimulated Emission of Radiation",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("FIAT",	"Fabbrica Italiana Automobili Torino",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("AIDS",	"Acquired Immune Deficiency Syndrome",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("PIN",	"Personal Identification Number",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("DNA",	"Deoxyribonucleic Acid",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("AI",	"Artificial Inteligence",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("SWAT",	"Special Weapons and Tactics",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("HDMI",	"High Definition Multimedia Interface",listName));

        // With listName "Abbreviations" the message reads "Abbreviations has been imported
        // successfully." There is no space before "+", but the literal itself begins with a space,
        // so the words stay separated.
        DialogHelper.simpleAlertDialog(context, "List fetched", listName+ " has been imported successfully.");
    }

    /**
     * Adds 149 cards under the list "random". Every call runs unconditionally in source order.
     * Nothing compares one entry with another, so every entry written below is added, whether or
     * not its text matches an earlier entry.
     */
    public void getRandomList(){
        // This name is lower-case, unlike the other list names here. It is passed exactly as
        // written to createNewList, to the cards and to the dialog text.
        String listName = "random";

        // On false none of the 149 cards is built and the method ends silently.
        if (!tryToCreateList(listName))
            return;

        ((BaseActivity)context).createCardsBatch(new VocabModel("actor",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        animator",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("accountant",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        actor",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("actress",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        athlete",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("archaeologist",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        architect",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("artist",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        astronaut",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("baker",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        biologist",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("babysitter",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        banker",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("barber",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        bricklayer",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("butcher",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        carpenter",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("cashier",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        cleaner",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("chef",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        composer",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("cook",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        courier",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("coach",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        dancer",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("dentist",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        designer",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("dietitian",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        director",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("dresser",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        driver",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("economist",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        educator",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("electrician",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        engineer",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("entertainer",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        farmer",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("firefighter",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        gardener",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("hairdresser",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        historian",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("inspector",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        instructor",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("investigator",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        inventor",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("judge",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        journalist",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("lawyer",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        lifeguard",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("manager",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        mathematician",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("mechanic",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        meteorologist",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("model",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        miner",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("musician",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        nanny",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("nurse",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        nutritionist",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("painter",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        programmer",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("pharmacist",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        philosopher",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("photographer",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        physicist",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("pilot",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        plumber",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("politician",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        president",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("police",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        receptionist",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("reporter",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        researcher",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("psychiatrist",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        psychologist",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("publisher",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        teacher",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("truck",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        travel",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("technician",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        taxi",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("scientist",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        security",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("singer",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        veterinarian",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("waiter",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        writer",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("zoologist",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        zookeeper",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("translator",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("ambulance",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        automobile",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("balloon",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        bicycle",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("boat",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        buggy",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("canoe",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        caravel",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("coach",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        convertible",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("cruiser",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        delivery",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("dump",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        drone",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("ferry",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        fire",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("fire",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        forklift",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("freighter",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        glider",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("golf",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        go",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("gondola",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        harvester",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("hearse",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        helicopter",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("hoverboard",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        hydroplane",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("kayak",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        jetski",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("jet",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        lifeboat",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("limousine",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        locomotive",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("minivan",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        minibus",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("monorail",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        motorcycle",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("oxcart",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        quadricycle",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("sailboat",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        scooter",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("Segway",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        sleigh",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("spaceship",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        speedboat",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("submarine",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        taxi",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("tow",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        tractor",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("train",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        tram",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("truck",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        tugboat",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("unicycle",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        vespa",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("tank",	"Radio Detecting and Ranging",listName));
        ((BaseActivity)context).createCardsBatch(new VocabModel("        tricycle",	"Radio Detecting and Ranging",listName));

        // This produces "random has been imported successfully." The lower-case name appears as-is
        // at the start of the message.
        DialogHelper.simpleAlertDialog(context, "List fetched", listName+ " has been imported successfully.");
    }


    /**
     * The Context parameter shadows the field for the rest of this method. tryToCreateList still
     * reads the field, while the cards and the dialog use the parameter. Both must therefore be
     * BaseActivity instances, and whatever list createNewList makes through the field is the one
     * the cards are expected to join. There are 65 cards in total, all tagged "Abbreviations".
     */
    public void getAbbreviationsListPro(Context context){
        // This is shared with getAbbreviationsListFree. Cards from both methods carry the same
        // tag, so a list holding both sets is told apart only by its cards' text.
        String listName = "Abbreviations";

        // This gate goes through the instance field, not the parameter. If it returns false, the
        // local cast below never happens.
        if (!tryToCreateList(listName))
            return;

        // The parenthesised cast is stored once and reused by every call that follows. A
        // non-BaseActivity parameter throws ClassCastException here, after the list has already
        // been created through the field.
        BaseActivity activity = ((BaseActivity)context);
        // The tabs between the arguments sit outside the string literals, so they only align the
        // source and are not stored. Each value holds only the text inside its quotes.
        activity.createCardsBatch(new VocabModel("MBA",	"Master of Business Administration",															listName));
        activity.createCardsBatch(new VocabModel("ESL",	"English as a Second Language",																	listName));
        activity.createCardsBatch(new VocabModel("CD",	"Compact Disc",																					listName));
        activity.createCardsBatch(new VocabModel("PMS",	"Premenstrual Syndrome",																		listName));
        activity.createCardsBatch(new VocabModel("CSI",	"Crime Scene Investigation",																	listName));
        activity.createCardsBatch(new VocabModel("GMO",	"Genetically Modified Organism",																listName));
        activity.createCardsBatch(new VocabModel("CNN",	"Cable News Network",																			listName));
        activity.createCardsBatch(new VocabModel("AKA",	"Also known as",																				listName));
        // The bracketed note is part of the stored value. Anything that displays or searches this
        // card sees "(U.S. organization)" as part of the expansion.
        activity.createCardsBatch(new VocabModel("FDA",	"Food and Drug Administration (U.S. organization)",	 											listName));
        activity.createCardsBatch(new VocabModel("AMD",	"Advanced Micro Devices (brand)",																listName));
        // A single value carries two expansions separated by " / ". It is still one card, not two.
        activity.createCardsBatch(new VocabModel("HDD",	"Hard Disk Drive / High-Density Disk",															listName));
        activity.createCardsBatch(new VocabModel("HDR",	"High Dynamic Range",																			listName));
        activity.createCardsBatch(new VocabModel("MIT",	"Massachusetts Institute of Technology",															listName));
        // The ampersand is ordinary text in a Java literal and is stored unchanged in the term.
        activity.createCardsBatch(new VocabModel("D&D",	"Dungeons and Dragons (Game)",																	listName));
        activity.createCardsBatch(new VocabModel("NBA",	"National Basketball Association",																listName));
        activity.createCardsBatch(new VocabModel("GTA",	"Grand Theft Auto",																			listName));
        // At six letters this is among the longest terms, while its expansion is one of the
        // longest values. Nothing in this method limits the length of either argument.
        activity.createCardsBatch(new VocabModel("NASDAQ",	"National Association of Securities Dealers Automated Quotations",													listName));
        // The value is three comma-separated parts, each with its own bracketed note, all stored
        // as one string on one card.
        activity.createCardsBatch(new VocabModel("IKEA",	"Ingvar Kamprad (the company's founder), Elmtaryd (the farm where he was born and raised), Agunnaryd (a village and parish near the farm)",									listName));
        // The letters ö and é are non-ASCII. They survive only if the source file is compiled with
        // an encoding that matches how it is saved, such as UTF-8.
        activity.createCardsBatch(new VocabModel("ABBA",	"Agnetha, Benny, Björn, Anni-Frid (Swedish pop group)",									listName));
        // The bracketed category note is stored inside the expansion, as in the other annotated
        // entries.
        activity.createCardsBatch(new VocabModel("Ajax",	"Asynchronous JavaScript And XML (programming language)",										listName));
        activity.createCardsBatch(new VocabModel("DNS",	"Domain Name System",																			listName));
        activity.createCardsBatch(new VocabModel("HSBC",	"The Hong Kong and Shanghai Banking Corporation",												listName));
        activity.createCardsBatch(new VocabModel("GM",	"General Motors",																				listName));
        activity.createCardsBatch(new VocabModel("UFO",	"Unidentified Flying Object",																	listName));
        activity.createCardsBatch(new VocabModel("FM",	"Frequency Modulation",																			listName));
        activity.createCardsBatch(new VocabModel("UNICEF",	"United Nations Children's Fund (originally the United Nations International Children's Emergency Fund)",			listName));
        activity.createCardsBatch(new VocabModel("PETA",	"People for the Ethical Treatment of Animals",													listName));
        activity.createCardsBatch(new VocabModel("HMRC",	"Her Majesty's Revenue and Customs",															listName));
        activity.createCardsBatch(new VocabModel("NHS",	"National Health Service ",																		listName));
        activity.createCardsBatch(new VocabModel("MDF",	"Medium-density fiberboard",																	listName));
        // The parentheses belong to the term itself. Any exact match on this card's first text
        // must include "(T)" as well.
        activity.createCardsBatch(new VocabModel("LGB(T)","Lesbian, Gay, Bisexual, (Transgender)",														listName));
        // The expansion includes a bracketed explanation, stored as part of the value.
        activity.createCardsBatch(new VocabModel("M&M",	"Mars & Murrie (founder and former partner's family name)",										listName));
        activity.createCardsBatch(new VocabModel("SAT",	"Scholastic Aptitude Test",																		listName));
        activity.createCardsBatch(new VocabModel("VCR",	"Video cassette recorder",																		listName));
        activity.createCardsBatch(new VocabModel("UNESCO",	"United Nations Educational, Scientific and Cultural Organization",							listName));
        activity.createCardsBatch(new VocabModel("JPEG",	"Joint Photographic Experts Group",															listName));
        activity.createCardsBatch(new VocabModel("KFC",	"Kentucky Fried Chicken",																		listName));
        activity.createCardsBatch(new VocabModel("UFC",	"Ultimate Fighting Championship",																listName));
        // This is a two-letter term like "IP", "MD", "AM" and "PM" below. Short terms are added
        // exactly like long ones.
        activity.createCardsBatch(new VocabModel("PS",	"Post Script",																					listName));
        activity.createCardsBatch(new VocabModel("HBO",	"Home Box Office",																				listName));
        activity.createCardsBatch(new VocabModel("IP",	"Internet protocol",																			listName));
        activity.createCardsBatch(new VocabModel("PDF",	"Portable Document Format",																		listName));
        // The bracket gives an English gloss after a Latin expansion, and both are kept together
        // in the second argument.
        activity.createCardsBatch(new VocabModel("MD",	"Medicinae Doctor (Doctor of Medicine)",														listName));
        activity.createCardsBatch(new VocabModel("ATM",	"Automated Teller Machine",																		listName));
        activity.createCardsBatch(new VocabModel("SUV",	"Sport Utility Vehicle",																		listName));
        activity.createCardsBatch(new VocabModel("SCUBA",	"Self-Contained Underwater Breathing Aparatus",													listName));
        activity.createCardsBatch(new VocabModel("AMOLED",	"Active-Matrix Organic Light-Emitting Diode",														listName));
        activity.createCardsBatch(new VocabModel("MPEG",	"Motion Pictures Experts Group",																		listName));
        activity.createCardsBatch(new VocabModel("NASA",	"National Aeronautics and Space Administration",															listName));
        activity.createCardsBatch(new VocabModel("DIY",	"Do it yourself",																						listName));
        // This entry and the next form a pair. Each has its own card, added in this order.
        activity.createCardsBatch(new VocabModel("AM",	"Ante Meridiem (before midday)",																		listName));
        // This is the counterpart to "AM" above, with the same pattern of a Latin phrase followed
        // by a bracketed gloss.
        activity.createCardsBatch(new VocabModel("PM",	"Post Meridiem (after midday)",																listName));
        activity.createCardsBatch(new VocabModel("YMCA",	"Young Men's Christian Association",															listName));
        activity.createCardsBatch(new VocabModel("ETA",	"Estimated time of arrival",																	listName));
        activity.createCardsBatch(new VocabModel("NATO",	"North Atlantic Treaty Organization",															listName));
        activity.createCardsBatch(new VocabModel("RGB",	"Red Green Blue",																				listName));
        activity.createCardsBatch(new VocabModel("TASER",	"Thomas A. Swift's Electric Riffle",															listName));
        activity.createCardsBatch(new VocabModel("DEA",	"Drug Enforcement Administration",																listName));
        activity.createCardsBatch(new VocabModel("HIV",	"human Immunodeficiency Virus",																listName));
        activity.createCardsBatch(new VocabModel("ISO",	"International Organization for Standardization",												listName));
        activity.createCardsBatch(new VocabModel("ABS",	"Anti-lock Braking System",																		listName));
        // The word "Code" is part of the stored expansion, not a separate field.
        activity.createCardsBatch(new VocabModel("ZIP",	"Zone Improvement Plan Code",																	listName));
        activity.createCardsBatch(new VocabModel("VOIP",	"Voice Over Internet Protocol",																listName));
        activity.createCardsBatch(new VocabModel("NAFTA",	"North American Free Trade Agreement",															listName));
        // The backslash-escaped quotes become literal quote characters in the stored value. This
        // is the last of the 65 cards before the dialog.
        activity.createCardsBatch(new VocabModel("ASICS",	"Anima sana in corpore sano (Latin, \"A sound mind in a sound body\")",							listName));

        // Uses the parameter, not the field, so the dialog is attached to the Context that was
        // passed in. The message is "Abbreviations has been imported successfully."
        DialogHelper.simpleAlertDialog(context, "List fetched", listName+ " has been imported successfully.");
    }


    /**
     * Static, like getTipsList. It creates "Abbreviations 2" through the given Context and adds
     * one card if creation succeeds. No dialog follows, and the instance field is never touched.
     */
    public static void getAbbreviationsList2(Context context){
        // The trailing " 2" keeps this name separate from the "Abbreviations" string used by the
        // two instance methods.
        String listName = "Abbreviations 2";
        BaseActivity activity = ((BaseActivity)context);
        // On false the method returns before the single card. The cast above has already run, so a
        // non-BaseActivity Context fails there first.
        if (!activity.createNewList(listName, false))
            return;

        activity.createCardsBatch(new VocabModel("", "", listName));

    }


    /**
     * Adds 106 cards, each pairing an English word with the letter that is silent in it. Unlike
     * the other methods, the rows are written directly through DbHandler.insertVocab rather than
     * BaseActivity.createCardsBatch. Any extra work createCardsBatch might do for a card therefore
     * does not happen here. The dialog at the end uses the "has been added." wording.
     */
    public void getSilentLettersList() {
        // This name tags every inserted row and starts the dialog message.
        String listName = "Silent Letters";

        // The list is still created through BaseActivity, so the stored Context must be one even
        // though the inserts below do not cast it.
        if (!tryToCreateList(listName))
            return;

        // A new DbHandler is constructed on every call from the stored Context, and all 106
        // inserts below go through this one object. Nothing here wraps them in a transaction. Each
        // insertVocab call stands alone, so the rows arrive one by one in source order.
        DbHandler db = new DbHandler(context);
        // Each value follows the same form, "silent " followed by one capital letter, across all
        // 106 entries in this method. Code that parses the second text of this list can rely on
        // that shape.
        db.insertVocab(new VocabModel("sandwich", "silent D", listName));
        db.insertVocab(new VocabModel("lamb", "silent B", listName));
        db.insertVocab(new VocabModel("knock", "silent K", listName));
        db.insertVocab(new VocabModel("soften", "silent T", listName));
        db.insertVocab(new VocabModel("whistle", "silent T", listName));
        // One card names one letter, so a word is stored with exactly one value here.
        db.insertVocab(new VocabModel("knight", "silent K", listName));
        db.insertVocab(new VocabModel("echo", "silent H", listName));
        db.insertVocab(new VocabModel("crumb", "silent B", listName));
        db.insertVocab(new VocabModel("plumb", "silent B", listName));
        db.insertVocab(new VocabModel("salmon", "silent L", listName));
        db.insertVocab(new VocabModel("thistle", "silent T", listName));
        db.insertVocab(new VocabModel("knob", "silent K", listName));
        db.insertVocab(new VocabModel("chaos", "silent H", listName));
        db.insertVocab(new VocabModel("psycho", "silent P", listName));
        db.insertVocab(new VocabModel("asthma", "silent T", listName));
        db.insertVocab(new VocabModel("biscuit", "silent U", listName));
        db.insertVocab(new VocabModel("aisle", "silent S", listName));
        db.insertVocab(new VocabModel("knowledge", "silent K", listName));
        db.insertVocab(new VocabModel("scheme", "silent H", listName));
        db.insertVocab(new VocabModel("anchor", "silent H", listName));
        db.insertVocab(new VocabModel("limb", "silent B", listName));
        db.insertVocab(new VocabModel("scissors", "silent S", listName));
        db.insertVocab(new VocabModel("guilt", "silent U", listName));
        db.insertVocab(new VocabModel("business", "silent I", listName));
        db.insertVocab(new VocabModel("damn", "silent N", listName));
        db.insertVocab(new VocabModel("ricochet", "silent T", listName));
        db.insertVocab(new VocabModel("autumn", "silent N", listName));
        db.insertVocab(new VocabModel("condemn", "silent N", listName));
        // This word is borrowed from French and is stored with its original spelling. The value
        // still names a single letter.
        db.insertVocab(new VocabModel("bourgeois", "silent S", listName));
        db.insertVocab(new VocabModel("rapport", "silent T", listName));
        db.insertVocab(new VocabModel("knead", "silent K", listName));
        db.insertVocab(new VocabModel("mechanical", "silent H", listName));
        db.insertVocab(new VocabModel("fracas", "silent S", listName));
        // The capital initial is stored as written. Any case-sensitive lookup must match
        // "Greenwich", not "greenwich".
        db.insertVocab(new VocabModel("Greenwich", "silent W", listName));
        db.insertVocab(new VocabModel("calf", "silent L", listName));
        db.insertVocab(new VocabModel("knot", "silent K", listName));
        db.insertVocab(new VocabModel("monarch", "silent H", listName));
        db.insertVocab(new VocabModel("scent", "silent S", listName));
        db.insertVocab(new VocabModel("acquire", "silent C", listName));
        db.insertVocab(new VocabModel("kneel", "silent K", listName));
        db.insertVocab(new VocabModel("handkerchief", "silent D", listName));
        db.insertVocab(new VocabModel("hymn", "silent N", listName));
        db.insertVocab(new VocabModel("mortgage", "silent T", listName));
        db.insertVocab(new VocabModel("benign", "silent G", listName));
        db.insertVocab(new VocabModel("chemotherapy", "silent H", listName));
        db.insertVocab(new VocabModel("womb", "silent B", listName));
        db.insertVocab(new VocabModel("reign", "silent G", listName));
        db.insertVocab(new VocabModel("solemn", "silent N", listName));
        db.insertVocab(new VocabModel("ptomaine", "silent P", listName));
        db.insertVocab(new VocabModel("apropos", "silent S", listName));
        // As with the other entries, the method records only the letter given in the literal.
        db.insertVocab(new VocabModel("rendezvous", "silent Z", listName));
        db.insertVocab(new VocabModel("debris", "silent S", listName));
        db.insertVocab(new VocabModel("leprechaun", "silent H", listName));
        db.insertVocab(new VocabModel("knickers", "silent K", listName));
        db.insertVocab(new VocabModel("mnemonic", "silent M", listName));
        db.insertVocab(new VocabModel("bomb", "silent B", listName));
        db.insertVocab(new VocabModel("guitar", "silent U", listName));
        db.insertVocab(new VocabModel("listen", "silent T", listName));
        db.insertVocab(new VocabModel("school", "silent H", listName));
        db.insertVocab(new VocabModel("walk", "silent L", listName));
        db.insertVocab(new VocabModel("hour", "silent H", listName));
        db.insertVocab(new VocabModel("talk", "silent L", listName));
        db.insertVocab(new VocabModel("know", "silent K", listName));
        db.insertVocab(new VocabModel("thumb", "silent B", listName));
        db.insertVocab(new VocabModel("stomach", "silent H", listName));
        db.insertVocab(new VocabModel("sword", "silent W", listName));
        db.insertVocab(new VocabModel("climb", "silent B", listName));
        db.insertVocab(new VocabModel("debt", "silent B", listName));
        db.insertVocab(new VocabModel("ghost", "silent H", listName));
        db.insertVocab(new VocabModel("write", "silent W", listName));
        db.insertVocab(new VocabModel("half", "silent L", listName));
        db.insertVocab(new VocabModel("subtle", "silent B", listName));
        db.insertVocab(new VocabModel("comb", "silent B", listName));
        db.insertVocab(new VocabModel("dumb", "silent B", listName));
        db.insertVocab(new VocabModel("knee", "silent K", listName));
        db.insertVocab(new VocabModel("build", "silent U", listName));
        db.insertVocab(new VocabModel("guide", "silent U", listName));
        db.insertVocab(new VocabModel("guess", "silent U", listName));
        db.insertVocab(new VocabModel("tongue", "silent U", listName));
        db.insertVocab(new VocabModel("guard", "silent U", listName));
        db.insertVocab(new VocabModel("muscle", "silent C", listName));
        db.insertVocab(new VocabModel("guest", "silent U", listName));
        db.insertVocab(new VocabModel("psychology", "silent P", listName));
        db.insertVocab(new VocabModel("island", "silent S", listName));
        db.insertVocab(new VocabModel("doubt", "silent B", listName));
        // This capitalised word is kept as written, like "Greenwich" above.
        db.insertVocab(new VocabModel("Wednesday", "silent D", listName));
        db.insertVocab(new VocabModel("ballet", "silent T", listName));
        db.insertVocab(new VocabModel("technical", "silent H", listName));
        db.insertVocab(new VocabModel("tomb", "silent B", listName));
        db.insertVocab(new VocabModel("honest", "silent H", listName));
        db.insertVocab(new VocabModel("circuit", "silent U", listName));
        db.insertVocab(new VocabModel("chemical", "silent H", listName));
        db.insertVocab(new VocabModel("receipt", "silent P", listName));
        db.insertVocab(new VocabModel("knife", "silent K", listName));
        db.insertVocab(new VocabModel("psychiatrist", "silent P", listName));
        db.insertVocab(new VocabModel("handsome", "silent D", listName));
        db.insertVocab(new VocabModel("architect", "silent H", listName));
        db.insertVocab(new VocabModel("pneumonia", "silent P", listName));
        db.insertVocab(new VocabModel("gourmet", "silent T", listName));
        db.insertVocab(new VocabModel("castle", "silent T", listName));
        db.insertVocab(new VocabModel("pseudo", "silent P", listName));
        db.insertVocab(new VocabModel("answer", "silent W", listName));
        db.insertVocab(new VocabModel("numb", "silent B", listName));
        db.insertVocab(new VocabModel("character", "silent H", listName));
        db.insertVocab(new VocabModel("often", "silent T", listName));
        // This is the last insert. After it comes only the dialog, so a failure in any earlier
        // insert would stop the method before the user sees a confirmation.
        db.insertVocab(new VocabModel("leopard", "silent O", listName));

        // Unlike the other two abbreviation-style messages, this uses "has been added." With this
        // list name it reads "Silent Letters has been added."
        DialogHelper.simpleAlertDialog(context, "List fetched", listName+ " has been added.");
    }
}
