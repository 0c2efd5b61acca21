package unnamed;

/**
 * The support library's Fragment under its shortened name (the app's fragments' base,
 * BaseStepFragment).
 */
public class hn extends BaseStepFragment {
}
