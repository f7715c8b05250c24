/*
 * Drives a four-section input form (general info, capital investment, operating investment, sales
 * module) and turns it into a PDF. ButterKnife binds the click handlers, which pass the current
 * section state or field text to GetStartedPresenter. The presenter answers through the
 * GetStartedView callbacks implemented here, which flip flags, slide card views in and out,
 * validate rows and apply error styling. Each section's rows live in a model list owned by this
 * fragment and shown by a RecyclerView adapter built from that list. On submit, if all four
 * validity flags are true, those lists and the three text fields go to MakePdfTask, and a
 * storage-permission grant repeats that step.
 */
package com.melbefen.apraizall.view.main_screen.ui.get_started;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.itextpdf.text.DocumentException;
import com.melbefen.apraizall.R;
import com.melbefen.apraizall.async_tasks.MakePdfTask;
import com.melbefen.apraizall.presenter.GetStartedPresenter;
import com.melbefen.apraizall.util.GeneratePdfPagesUtil;
import com.melbefen.apraizall.view.main_screen.ui.get_started.adapter.CapitalRecyclerViewAdapter;
import com.melbefen.apraizall.view.main_screen.ui.get_started.adapter.OperatingRecyclerViewAdapter;
import com.melbefen.apraizall.view.main_screen.ui.get_started.adapter.SalesModuleRecyclerViewAdapter;
import com.melbefen.apraizall.view.main_screen.ui.get_started.model.CapitalInvestmentModel;
import com.melbefen.apraizall.view.main_screen.ui.get_started.model.OperatingInvestmentModel;
import com.melbefen.apraizall.view.main_screen.ui.get_started.model.SalesModuleModel;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class GetStartedFragment extends Fragment implements GetStartedView {

    /**
     * Delay in milliseconds between starting a slide-out animation and setting the card GONE. All
     * four hide...Form methods use it, so changing it retimes every section.
     */
    public static final int ANIMATION_DELAY_MILLIS = 450;

    /**
     * Scoped to this fragment through ViewModelProviders.of(this); only its text LiveData is read,
     * to fill the marquee heading.
     */
    private GetStartedViewModel getStartedViewModel;

    /**
     * ButterKnife.bind in onCreateView fills these view fields from the inflated layout. They are
     * null before that call, so no code may touch them earlier.
     */
    @BindView(R.id.business_location_edit_text)
    EditText businessLocationEditText;

    @BindView(R.id.capital_investment_form_layout)
    LinearLayout capitalInvestmentFormLayout;

    @BindView(R.id.currency_radio_group)
    RadioGroup currencyRadioGroup;

    @BindView(R.id.general_info_form)
    CardView generalInfoFormCardView;

    @BindView(R.id.general_info_collapse_arrow)
    ImageView generalInfoCollapseArrow;

    @BindView(R.id.general_info_expand_arrow)
    ImageView generalInfoExpandArrow;

    @BindView(R.id.general_info_form_layout)
    LinearLayout generalInfoFormLayout;

    @BindView(R.id.general_info_form_expand_collapse)
    RelativeLayout generalInfoFormExpandCollapse;

    @BindView(R.id.business_location_error_message)
    TextView businessLocationErrorMessage;

    @BindView(R.id.project_name_edit_text)
    EditText projectNameEditText;

    @BindView(R.id.location_error_message)
    TextView locationErrorMessage;

    @BindView(R.id.location_edit_text)
    EditText locationEditText;

    @BindView(R.id.capital_recycler_view)
    RecyclerView capitalRecyclerView;

    @BindView(R.id.operating_recycler_view)
    RecyclerView operatingRecyclerView;

    @BindView(R.id.sales_module_recycler_view)
    RecyclerView salesModuleRecyclerView;

    @BindView(R.id.project_name_error_message)
    TextView projectNameErrorMessage;

    @BindView(R.id.capital_investment_form)
    CardView capitalInvestmentFormCardView;

    @BindView(R.id.capital_info_collapse_arrow)
    ImageView capitalInvestmentCollapseArrow;

    @BindView(R.id.capital_info_expand_arrow)
    ImageView capitalInvestmentExpandArrow;

    @BindView(R.id.operating_investment_form)
    CardView operatingInvestmentFormCardView;

    @BindView(R.id.operating_investment_form_expand_collapse)
    RelativeLayout operatingInvestmentFormExpandCollapse;

    @BindView(R.id.operating_info_collapse_arrow)
    ImageView operatingInvestmentCollapseArrow;

    @BindView(R.id.operating_info_expand_arrow)
    ImageView operatingInvestmentExpandArrow;

    @BindView(R.id.capital_investment_form_expand_collapse)
    RelativeLayout capitalInvestmentFormExpandCollapse;

    @BindView(R.id.operating_investment_form_layout)
    LinearLayout operatingInvestmentFormLayout;

    @BindView(R.id.sales_module_form)
    CardView salesModuleFormCardView;

    @BindView(R.id.sales_module_form_expand_collapse)
    RelativeLayout salesModuleFormExpandCollapse;

    @BindView(R.id.sales_module_collapse_arrow)
    ImageView salesModuleCollapseArrow;

    @BindView(R.id.sales_module_expand_arrow)
    ImageView salesModuleExpandArrow;

    @BindView(R.id.sales_module_form_layout)
    LinearLayout salesModuleFormLayout;

    private GetStartedPresenter presenter;
    /**
     * Unit stamped on capital and operating rows. It starts with the same value the rupee button
     * sets, so rows built in onCreateView before any radio change already carry it.
     */
    private String currencyType = "Indian_Rupee";

    /**
     * Per-section expand flags, all starting false. Only the toggle callbacks flip them; the click
     * handlers just hand the current value to the presenter.
     */
    private boolean generalInfoFormState = false;
    private boolean capitalInvestmentFormState = false;
    private boolean operatingInvestmentFormState = false;
    private boolean salesModuleFormState = false;

    private CapitalRecyclerViewAdapter capitalRecyclerViewAdapter;
    private OperatingRecyclerViewAdapter operatingRecyclerViewAdapter;
    private SalesModuleRecyclerViewAdapter salesModuleRecyclerViewAdapter;

    /**
     * Fragment-owned row lists. Each adapter is built from one of them, MakePdfTask receives them,
     * and the submit callbacks write validated items back into them by index.
     */
    private ArrayList<CapitalInvestmentModel> capitalInvestmentModels;
    private ArrayList<OperatingInvestmentModel> operatingInvestmentModels;

    private ArrayList<SalesModuleModel> salesModuleModels;

    /**
     * Shared by every show and hide animation. Each call overwrites it with a freshly loaded
     * animation, so it only refers to the last one started.
     */
    private Animation animation;
    private GeneratePdfPagesUtil generatePdfPagesUtil;

    /**
     * Validity per section, all true until a validation pass says otherwise.
     * onFormSubmitButtonClick reads all four, so a section whose callback has never run counts as
     * valid.
     */
    private boolean validGeneralInfoFormFields = true;
    private boolean validSalesModuleFields = true;
    private boolean validOperatingInvestmentFields = true;
    private boolean validCapitalInvestmentFields = true;

    /**
     * Builds the screen once per view: inflate, bind, create the presenter, then for each section
     * fill its model list before creating its adapter. The adapter is constructed from that list
     * and would get null if the order were swapped.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getStartedViewModel =
                ViewModelProviders.of(this).get(GetStartedViewModel.class);
        View root = inflater.inflate(R.layout.fragment_get_started, container, false);
        // Must follow inflation and come before any use of the @BindView fields.
        ButterKnife.bind(this, root);

        // The presenter gets this fragment as its GetStartedView, so its callbacks land on the
        // methods below.
        presenter = new GetStartedPresenter(this);

        // Each RecyclerView gets its own LinearLayoutManager, because RecyclerView rejects a
        // layout manager already attached to another RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        capitalRecyclerView.setLayoutManager(linearLayoutManager);
        // Must run before the adapter below is built from capitalInvestmentModels; it creates nine
        // rows, each carrying currencyType as its unit.
        initializeCapitalInvestmentData();

        capitalRecyclerViewAdapter = new CapitalRecyclerViewAdapter(capitalInvestmentModels);
        capitalRecyclerView.setAdapter(capitalRecyclerViewAdapter);

        // Builds the seven operating rows, again before their adapter.
        initializeOperatingInvestmentData();

        LinearLayoutManager operatingInvestmentRecyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        operatingRecyclerView.setLayoutManager(operatingInvestmentRecyclerViewLayoutManager);

        operatingRecyclerViewAdapter = new OperatingRecyclerViewAdapter(operatingInvestmentModels);
        operatingRecyclerView.setAdapter(operatingRecyclerViewAdapter);

        // Sales starts with one row, "Product 1"; the add and remove handlers change this count
        // later.
        initializeSalesModuleData();

        LinearLayoutManager salesModuleRecyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        salesModuleRecyclerView.setLayoutManager(salesModuleRecyclerViewLayoutManager);

        salesModuleRecyclerViewAdapter = new SalesModuleRecyclerViewAdapter(salesModuleModels);
        salesModuleRecyclerView.setAdapter(salesModuleRecyclerViewAdapter);

        final TextView textView = root.findViewById(R.id.text_get_started);
        // The marquee animation is started once on the heading; the LiveData observer below only
        // changes its text.
        final Animation marqueeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.marquee);
        textView.startAnimation(marqueeAnimation);

        // Observes with the view's lifecycle owner, so the text is updated only while the view is
        // at least started, and the observer goes with the view.
        getStartedViewModel.getText().observe(getViewLifecycleOwner(), s -> textView.setText(s));
        // On a currency change, capital and operating rows are re-stamped with the new unit, and
        // sales rows carry no unit. An id matching neither case, such as -1 when the group is
        // cleared, leaves currencyType unchanged, so rows are re-stamped with the same value.
        currencyRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rupee_radio_button:
                    currencyType = "Indian_Rupee";
                    break;
                case R.id.dollar_radio_button:
                    currencyType = "US_Dollar";
                    break;
            }
            setCurrencyForCapitalInvestmentModels();
            setCurrencyForOperatingInvestmentModels();
        });

        return root;
    }

    /**
     * Walks the adapter's list and writes each item, now carrying the new unit, back into the
     * fragment's list at the same index. The two lists are indexed together, so the adapter's list
     * must not be longer than the fragment's; nothing in this class adds or removes capital rows
     * after the nine are built.
     */
    private void setCurrencyForCapitalInvestmentModels() {
        List<CapitalInvestmentModel> capitalInvestmentModels = capitalRecyclerViewAdapter.getCapitalInvestmentModels();
        for (int i = 0; i < capitalInvestmentModels.size(); i++) {
            CapitalInvestmentModel model = capitalInvestmentModels.get(i);
            model.setUnit(currencyType);
            this.capitalInvestmentModels.set(i, model);
        }
    }

    /**
     * Same pattern as the capital version, over the seven operating rows.
     */
    private void setCurrencyForOperatingInvestmentModels() {
        List<OperatingInvestmentModel> operatingInvestmentModels = operatingRecyclerViewAdapter.getOperatingInvestmentModels();
        for (int i = 0; i < operatingInvestmentModels.size(); i++) {
            OperatingInvestmentModel model = operatingInvestmentModels.get(i);
            model.setUnit(currencyType);
            this.operatingInvestmentModels.set(i, model);
        }
    }

    /**
     * Empty strings and true flags are passed the same way in addProductFieldsToSalesModuleForm,
     * so every added row starts like this first one.
     */
    private void initializeSalesModuleData() {
        salesModuleModels = new ArrayList<>();
        salesModuleModels.add(new SalesModuleModel("Product 1", "", true,"" , true));
    }

    private void initializeOperatingInvestmentData() {
        operatingInvestmentModels = new ArrayList<>();
        // Each row gets a label, the unit, an empty value, prompt text, a blank-field message and
        // true. currencyType is read at this moment, so it becomes the default unit unless the
        // radio group has already changed it.
        operatingInvestmentModels.add(new OperatingInvestmentModel("Staff Salary", currencyType, "" , "Enter staff salary", "This field should not be left blank", true));
        operatingInvestmentModels.add(new OperatingInvestmentModel("Electrical Expenses", currencyType, "" , "Enter electricity expenses", "This field should not be left blank", true));
        operatingInvestmentModels.add(new OperatingInvestmentModel("Stationary Expenses", currencyType, "" , "Enter stationary expenses", "This field should not be left blank", true));
        operatingInvestmentModels.add(new OperatingInvestmentModel("Telephone Expenses", currencyType, "" , "Enter telephone expenses", "This field should not be left blank", true));
        operatingInvestmentModels.add(new OperatingInvestmentModel("Advertisement and Branding expenses", currencyType, "" , "Enter advertisement and branding expenses", "This field should not be left blank", true));
        operatingInvestmentModels.add(new OperatingInvestmentModel("Marketing expenses", currencyType, "" , "Enter marketing expenses", "This field should not be left blank", true));
        operatingInvestmentModels.add(new OperatingInvestmentModel("Security expenses", currencyType, "" , "Enter security expenses", "This field should not be left blank", true));
    }

    private void initializeCapitalInvestmentData() {
        capitalInvestmentModels = new ArrayList<>();
        // Capital rows carry two inputs, a cost and a quantity, each with its own empty start
        // value, prompt, blank-field message and true flag. capitalInvestmentFormSubmit checks
        // both inputs.
        capitalInvestmentModels.add(new CapitalInvestmentModel("Cost of Land", currencyType, "" , "Enter cost of land", "The cost field should not be left blank", true, "", "Qty.", "The quantity field should not be left blank", true));
        capitalInvestmentModels.add(new CapitalInvestmentModel("Cost of building", currencyType, "" , "Enter cost of building", "The cost field should not be left blank", true,"", "Qty.", "The quantity field should not be left blank", true));
        capitalInvestmentModels.add(new CapitalInvestmentModel("Cost of Utilities(Electricals, Fire Fighting Systems," +
                " Pest Control & Plumbing)", currencyType, "" , "Enter cost of Utilities", "The cost field should not be left blank", true, "", "Qty.", "The quantity field should not be left blank", true));
        capitalInvestmentModels.add(new CapitalInvestmentModel("Cost of Machineries & Equipments" +
                "(Computers, Production, Labs & Packaging)", currencyType, "" , "Enter cost of machinery/systems", "The cost field should not be left blank", true, "", "Qty.", "The quantity field should not be left blank", true));
        capitalInvestmentModels.add(new CapitalInvestmentModel("Cost of Furnishing(Interiors & Furnitures", currencyType, "" , "Enter cost of furnishing", "The cost field should not be left blank", true, "", "Qty.", "The quantity field should not be left blank", true));
        capitalInvestmentModels.add(new CapitalInvestmentModel("Cost of Airconditioning", currencyType, "" , "Enter cost of air conditioning", "The cost field should not be left blank", true, "", "Qty.", "The quantity field should not be left blank", true));
        capitalInvestmentModels.add(new CapitalInvestmentModel("Cost of Security & CCTV Surveillance", currencyType, "" , "Enter cost of CCTV surveillance", "The cost field should not be left blank", true, "", "Qty.", "The quantity field should not be left blank", true));
        capitalInvestmentModels.add(new CapitalInvestmentModel("Cost of Authority fees(Patents, TMs, Copyrights" +
                " & Licenses)", currencyType, "" , "Enter cost of authority expenses", "The cost field should not be left blank", true, "", "Qty.", "The quantity field should not be left blank", true));
        capitalInvestmentModels.add(new CapitalInvestmentModel("Cost of Department fees(Approvals & Registration)", currencyType, "" , "Enter cost of department expenses", "The cost field should not be left blank", true, "", "Qty.", "The quantity should not be left blank", true));
    }

    @OnClick(R.id.general_info_form_expand_collapse)
    public void onGeneralInfoExpandOrCollapseClick() {
        // Hands the presenter the section's current flag. The flag itself changes only when the
        // presenter calls toggleGeneralInfoFormState.
        presenter.onGeneralInfoExpandOrCollapseClick(generalInfoFormState);
    }

    @OnClick(R.id.capital_investment_form_expand_collapse)
    public void onCapitalInvestmentExpandOrCollapseClick() {
        // Same pattern as the general-info section, using the capital flag.
        presenter.onCapitalInvestmentExpandOrCollapseClick(capitalInvestmentFormState);
    }

    @OnClick(R.id.operating_investment_form_expand_collapse)
    public void onOperatingInvestmentExpandOrCollapseClick() {
        presenter.onOperatingInvestmentExpandOrCollapseClick(operatingInvestmentFormState);
    }

    @OnClick(R.id.sales_module_form_expand_collapse)
    public void onSalesModuleExpandOrCollapseClick() {
        presenter.onSalesModuleExpandOrCollapseClick(salesModuleFormState);
    }

    @OnClick(R.id.add_product_button)
    public void onSalesModuleAddProductClick() {
        // The presenter gets the current row count, for example 3, and the row list itself is not
        // touched here. The view callbacks for this case are addProductFieldsToSalesModuleForm and
        // showMaxProductLimitReachedToastMessage.
        presenter.onSalesModuleAddProductClick(salesModuleModels.size());
    }

    @OnClick(R.id.remove_product_button)
    public void onSalesModuleRemoveProductClick() {
        // As above; the matching callbacks are removeProductFielsFromSalesModuleForm and
        // showMinProductLimitReachedToastMessage.
        presenter.onSalesModuleRemoveProductClick(salesModuleModels.size());
    }

    @OnClick(R.id.form_submit_button)
    public void onFormSubmitButtonClick() {
        // The presenter gets the three general-info texts. The four flags read next hold whatever
        // the view callbacks last stored, so the PDF step depends on those callbacks having run
        // during this call.
        presenter.onFormSubmitButtonClick(locationEditText.getText().toString(),projectNameEditText.getText().toString(),businessLocationEditText.getText().toString());

        // Every section must be valid; one false flag skips the PDF, while the keyboard is still
        // dismissed below.
        if(validGeneralInfoFormFields && validCapitalInvestmentFields && validOperatingInvestmentFields && validSalesModuleFields) {
            generatePdfUsingFormData();
        }

        dismissKeyboard();
    }

    /**
     * Asks for storage permission, creates the PDF file from the project name, then starts
     * MakePdfTask with the current field text and the three row lists. Exceptions are only printed
     * here and no toast is shown, unlike the grant path in onRequestPermissionsResult.
     */
    private void generatePdfUsingFormData() {
        try {
            // A new GeneratePdfPagesUtil is made on each submit and on each grant in
            // onRequestPermissionsResult. It is handed this fragment.
            generatePdfPagesUtil = new GeneratePdfPagesUtil(GetStartedFragment.this);
            // Runs before createPdfFile. A result later reported with
            // GeneratePdfPagesUtil.REQUEST_CODE_ASK_PERMISSIONS repeats file creation and the task
            // in onRequestPermissionsResult.
            generatePdfPagesUtil.setupPermissions();

            // The project name text is read here for the file and read again, separately, for the
            // task below.
            generatePdfPagesUtil.createPdfFile(projectNameEditText.getText().toString());
            // The three texts are passed in the same order as in the presenter call: location,
            // project name, business location.
            new MakePdfTask(getContext(),
                    generatePdfPagesUtil,
                    locationEditText.getText().toString(),
                    projectNameEditText.getText().toString(),
                    businessLocationEditText.getText().toString(),
                    this.capitalInvestmentModels,
                    this.operatingInvestmentModels,
                    this.salesModuleModels).execute();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // The storage request is the only one this fragment handles itself. Any other code
            // goes straight to the superclass.
            case GeneratePdfPagesUtil.REQUEST_CODE_ASK_PERMISSIONS: {
                // An empty grantResults counts as denied, as when the request is cancelled. Only
                // the first result is checked, so the request is treated as a single permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // A new instance, since this fragment may have been recreated while the
                        // permission was asked. The field text is read again here, at grant time.
                        generatePdfPagesUtil = new GeneratePdfPagesUtil(GetStartedFragment.this);
                        generatePdfPagesUtil.createPdfFile(projectNameEditText.getText().toString());
                        new MakePdfTask(getContext(),
                                generatePdfPagesUtil,
                                locationEditText.getText().toString(),
                                projectNameEditText.getText().toString(),
                                businessLocationEditText.getText().toString(),
                                this.capitalInvestmentModels,
                                this.operatingInvestmentModels,
                                this.salesModuleModels).execute();

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // Unlike generatePdfUsingFormData, a failure on this path is also shown to
                        // the user.
                        Toast.makeText(getActivity(), R.string.pdf_creation_failed_msg, Toast.LENGTH_SHORT).show();
                    } catch (DocumentException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.pdf_creation_failed_msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // On denial only a toast appears; no file is created and no task is started.
                    Toast.makeText(getActivity(), R.string.storage_permission_denied_msg, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called after submit and before each section collapses, so the keyboard does not stay over a
     * hidden form. Flag 0 asks for a plain hide.
     */
    private void dismissKeyboard() {
        // Only hide the keyboard when a view has focus
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The only place this flag changes; the presenter sees it through the click handler.
     */
    @Override
    public void toggleGeneralInfoFormState() {
        generalInfoFormState = !generalInfoFormState;
    }

    /**
     * VISIBLE is set before the slide-in starts, because an animation on a GONE view would not be
     * seen.
     */
    @Override
    public void showGeneralInfoForm() {
        generalInfoFormCardView.setVisibility(View.VISIBLE);
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom);
        generalInfoFormCardView.startAnimation(animation);
    }

    @Override
    public void hideGeneralInfoExpansionArrow() {
        generalInfoExpandArrow.setVisibility(View.GONE);
    }

    @Override
    public void showGeneralInfoCollapseArrow() {
        generalInfoCollapseArrow.setVisibility(View.VISIBLE);
    }

    /**
     * The keyboard is dismissed first. The slide-out then runs on the still-visible card, and the
     * card is set GONE only after ANIMATION_DELAY_MILLIS; setting GONE at once would hide it
     * before the slide shows.
     */
    @Override
    public void hideGeneralInfoForm() {
        dismissKeyboard();
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top);
        generalInfoFormCardView.startAnimation(animation);
        // postOnAnimationDelayed runs the Runnable on a later animation frame after the delay, on
        // the view's UI thread, so setVisibility is called on the right thread.
        generalInfoFormCardView.postOnAnimationDelayed(new Runnable() {
            @Override
            public void run() {
                generalInfoFormCardView.setVisibility(View.GONE);
            }
        }, ANIMATION_DELAY_MILLIS);
    }

    @Override
    public void hideGeneralInfoCollapseArrow() {
        generalInfoCollapseArrow.setVisibility(View.GONE);
    }

    @Override
    public void showGeneralInfoExpansionArrow() {
        generalInfoExpandArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void toggleCapitalInvestmentFormState() {
        capitalInvestmentFormState = !capitalInvestmentFormState;
    }

    @Override
    public void showCapitalInvestmentForm() {
        capitalInvestmentFormCardView.setVisibility(View.VISIBLE);
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom);
        capitalInvestmentFormCardView.startAnimation(animation);
    }

    @Override
    public void hideCapitalInvestmentExpansionArrow() {
        capitalInvestmentExpandArrow.setVisibility(View.GONE);
    }

    @Override
    public void showCapitalInvestmentCollapseArrow() {
        capitalInvestmentCollapseArrow.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the general-info card, this card also rebinds its rows before collapsing, so each row
     * is redrawn from its current model, for example after a currency change.
     */
    @Override
    public void hideCapitalInvestmentForm() {
        dismissKeyboard();
        capitalRecyclerViewAdapter.notifyDataSetChanged();
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top);
        capitalInvestmentFormCardView.startAnimation(animation);
        capitalInvestmentFormCardView.postOnAnimationDelayed(new Runnable() {
            @Override
            public void run() {
                capitalInvestmentFormCardView.setVisibility(View.GONE);
            }
        }, ANIMATION_DELAY_MILLIS);
    }

    @Override
    public void hideCapitalInvestmentCollapseArrow() {
        capitalInvestmentCollapseArrow.setVisibility(View.GONE);
    }

    @Override
    public void showCapitalInvestmentExpansionArrow() {
        capitalInvestmentExpandArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void toggleOperatingInvestmentFormState() {
        operatingInvestmentFormState = !operatingInvestmentFormState;
    }

    @Override
    public void showOperatingInvestmentForm() {
        operatingInvestmentFormCardView.setVisibility(View.VISIBLE);
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom);
        operatingInvestmentFormCardView.startAnimation(animation);
    }

    @Override
    public void hideOperatingInvestmentExpansionArrow() {
        operatingInvestmentExpandArrow.setVisibility(View.GONE);
    }

    @Override
    public void showOperatingInvestmentCollapseArrow() {
        operatingInvestmentCollapseArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOperatingInvestmentExpansionArrow() {
        operatingInvestmentExpandArrow.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps as hideCapitalInvestmentForm, for the operating card.
     */
    @Override
    public void hideOperatingInvestmentForm() {
        dismissKeyboard();
        operatingRecyclerViewAdapter.notifyDataSetChanged();
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top);
        operatingInvestmentFormCardView.startAnimation(animation);
        operatingInvestmentFormCardView.postOnAnimationDelayed(new Runnable() {
            @Override
            public void run() {
                operatingInvestmentFormCardView.setVisibility(View.GONE);
            }
        }, ANIMATION_DELAY_MILLIS);
    }

    @Override
    public void hideOperatingInvestmentCollapseArrow() {
        operatingInvestmentCollapseArrow.setVisibility(View.GONE);
    }

    @Override
    public void toggleSalesModuleFormState() {
        salesModuleFormState = !salesModuleFormState;
    }

    @Override
    public void showSalesModuleForm() {
        salesModuleFormCardView.setVisibility(View.VISIBLE);
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom);
        salesModuleFormCardView.startAnimation(animation);
    }

    @Override
    public void hideSalesModuleExpansionArrow() {
        salesModuleExpandArrow.setVisibility(View.GONE);
    }

    @Override
    public void showSalesModuleCollapseArrow() {
        salesModuleCollapseArrow.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps for the sales card, whose row count can change while it is open.
     */
    @Override
    public void hideSalesModuleForm() {
        dismissKeyboard();
        salesModuleRecyclerViewAdapter.notifyDataSetChanged();
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top);
        salesModuleFormCardView.startAnimation(animation);
        salesModuleFormCardView.postOnAnimationDelayed(new Runnable() {
            @Override
            public void run() {
                salesModuleFormCardView.setVisibility(View.GONE);
            }
        }, ANIMATION_DELAY_MILLIS);
    }

    @Override
    public void hideSalesModuleCollapseArrow() {
        salesModuleCollapseArrow.setVisibility(View.GONE);
    }

    @Override
    public void showSalesModuleExpansionArrow() {
        salesModuleExpandArrow.setVisibility(View.VISIBLE);
    }

    /**
     * The new row is named from the count before adding, so with 2 rows it becomes "Product 3".
     * notifyDataSetChanged rebinds all rows rather than announcing a single insertion.
     */
    @Override
    public void addProductFieldsToSalesModuleForm() {
        salesModuleModels.add(new SalesModuleModel("Product " + (salesModuleModels.size()+1), "", true,"" ,true));
        salesModuleRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMaxProductLimitReachedToastMessage() {
        Toast.makeText(getActivity(), R.string.sales_product_max_limit_msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Drops the last row, for example "Product 3" of three. The index is size minus one, so this
     * must only be called when at least one row exists.
     */
    @Override
    public void removeProductFielsFromSalesModuleForm() {
        int listSize = salesModuleModels.size();
        salesModuleModels.remove((listSize-1));
        salesModuleRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMinProductLimitReachedToastMessage() {
        Toast.makeText(getActivity(), R.string.sales_product_min_limit_msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Validates every row, not just up to the first error, so each row's own flags are refreshed
     * for display. isFirstError makes the section flag go false once, and later bad rows leave it
     * false. For example, with nine rows and row 4 invalid, the flag turns false at i = 3 and rows
     * 5 to 9 are still validated.
     */
    @Override
    public void capitalInvestmentFormSubmit() {
        validCapitalInvestmentFields = true;
        boolean isFirstError = false;
        List<CapitalInvestmentModel> capitalInvestmentModels =  capitalRecyclerViewAdapter.getCapitalInvestmentModels();
        for(int i=0; i < capitalInvestmentModels.size(); i++) {
            CapitalInvestmentModel model = capitalInvestmentModels.get(i);
            model.validate();
            // A row fails if either its cost or its quantity is invalid.
            if((model.getIsValidText() == false || model.getIsValidQuantity() == false) && (isFirstError == false)) {
                isFirstError = true;
                validCapitalInvestmentFields = false;
            }
            // Writes the validated item back, so the list handed to MakePdfTask holds the same
            // model objects the adapter shows.
            this.capitalInvestmentModels.set(i,model);
        }
        // Rebinds the rows so per-row error states appear.
        capitalRecyclerViewAdapter.notifyDataSetChanged();

        // Capital uses the even_step drawables, switching to the error variants when any row
        // failed.
        if(validCapitalInvestmentFields) {
            capitalInvestmentFormExpandCollapse.setBackgroundResource(R.drawable.even_step_border);
            capitalInvestmentFormLayout.setBackgroundResource(R.drawable.even_step_sub_border);
        } else {
            capitalInvestmentFormExpandCollapse.setBackgroundResource(R.drawable.even_step_border_on_error);
            capitalInvestmentFormLayout.setBackgroundResource(R.drawable.even_step_sub_border_on_error);
        }
    }

    /**
     * Same pass as the capital one, but each row has only one value, so getIsValidText alone
     * decides.
     */
    @Override
    public void operatingInvestmentFormSubmit() {
        validOperatingInvestmentFields = true;
        boolean isFirstError = false;
        List<OperatingInvestmentModel> operatingInvestmentModels =  operatingRecyclerViewAdapter.getOperatingInvestmentModels();
        for(int i=0; i < operatingInvestmentModels.size(); i++) {
            OperatingInvestmentModel model = operatingInvestmentModels.get(i);
            model.validate();
            if((model.getIsValidText() == false) && (isFirstError == false)) {
                isFirstError = true;
                validOperatingInvestmentFields = false;
            }
            this.operatingInvestmentModels.set(i,model);
        }
        operatingRecyclerViewAdapter.notifyDataSetChanged();

        // Operating uses the odd_step drawables.
        if(validOperatingInvestmentFields) {
            operatingInvestmentFormExpandCollapse.setBackgroundResource(R.drawable.odd_step_border);
            operatingInvestmentFormLayout.setBackgroundResource(R.drawable.odd_step_sub_border);
        } else {
            operatingInvestmentFormExpandCollapse.setBackgroundResource(R.drawable.odd_step_border_on_error);
            operatingInvestmentFormLayout.setBackgroundResource(R.drawable.odd_step_sub_border_on_error);
        }
    }

    /**
     * Validates each sales row on its name and sales value. The section background is set inside
     * the loop after each row. After a failure, isFirstError is reset but validSalesModuleFields
     * stays false for the rest of the pass, so the section ends in the error style once any row
     * has failed.
     */
    @Override
    public void salesModuleFormSubmit() {
        validSalesModuleFields = true;
        boolean isFirstError = false;
        List<SalesModuleModel> salesModuleModels= salesModuleRecyclerViewAdapter.getSalesModuleModels();
        for(int i=0; i < salesModuleModels.size(); i++) {
            SalesModuleModel model = salesModuleModels.get(i);
            model.validate();
            if((model.getProductNameIsValid() == false || model.getProductSalesValueIsValid() == false) && (isFirstError == false)) {
                isFirstError = true;
                validSalesModuleFields = false;
            }
            this.salesModuleModels.set(i,model);
            if(validSalesModuleFields) {
                salesModuleFormExpandCollapse.setBackgroundResource(R.drawable.even_step_border);
                salesModuleFormLayout.setBackgroundResource(R.drawable.even_step_sub_border);
            } else {
                salesModuleFormExpandCollapse.setBackgroundResource(R.drawable.even_step_border_on_error);
                salesModuleFormLayout.setBackgroundResource(R.drawable.even_step_sub_border_on_error);
                isFirstError = false;
            }

        }

        // A single rebind after the loop shows every row's error state.
        salesModuleRecyclerViewAdapter.notifyDataSetChanged();


    }

    /**
     * Stored for onFormSubmitButtonClick. The general-info texts are not checked in this class;
     * only the result arrives here.
     */
    @Override
    public void generalInfoFormFieldsValidationState(boolean validGeneralInfoFormFields) {
        this.validGeneralInfoFormFields = validGeneralInfoFormFields;
    }

    /**
     * Marks the general-info section and the location field as erroneous. Each show...ErrorMessage
     * method touches only its own field, so several can be on at once, and hideAllErrorMessages
     * resets all three.
     */
    @Override
    public void showLocationErrorMessage() {
        generalInfoFormExpandCollapse.setBackgroundResource(R.drawable.odd_step_border_on_error);
        generalInfoFormLayout.setBackgroundResource(R.drawable.odd_step_sub_border_on_error);
        locationEditText.setBackgroundResource(R.drawable.edit_text_border_onerror);
        locationEditText.clearFocus();
        locationErrorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProjectNameErrorMessage() {
        generalInfoFormExpandCollapse.setBackgroundResource(R.drawable.odd_step_border_on_error);
        generalInfoFormLayout.setBackgroundResource(R.drawable.odd_step_sub_border_on_error);
        projectNameEditText.setBackgroundResource(R.drawable.edit_text_border_onerror);
        projectNameEditText.clearFocus();
        projectNameErrorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBusinessLocationErrorMessage() {
        generalInfoFormExpandCollapse.setBackgroundResource(R.drawable.odd_step_border_on_error);
        generalInfoFormLayout.setBackgroundResource(R.drawable.odd_step_sub_border_on_error);
        businessLocationEditText.setBackgroundResource(R.drawable.edit_text_border_onerror);
        businessLocationEditText.clearFocus();
        businessLocationErrorMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Resets all three fields and the section to the normal odd_step style and hides every
     * message, whichever ones were shown.
     */
    @Override
    public void hideAllErrorMessages() {
        locationEditText.setBackgroundResource(R.drawable.edit_text_border_normal);
        locationEditText.clearFocus();
        projectNameEditText.setBackgroundResource(R.drawable.edit_text_border_normal);
        projectNameEditText.clearFocus();
        businessLocationEditText.setBackgroundResource(R.drawable.edit_text_border_normal);
        businessLocationEditText.clearFocus();
        generalInfoFormExpandCollapse.setBackgroundResource(R.drawable.odd_step_border);
        generalInfoFormLayout.setBackgroundResource(R.drawable.odd_step_sub_border);
        locationErrorMessage.setVisibility(View.GONE);
        projectNameErrorMessage.setVisibility(View.GONE);
        businessLocationErrorMessage.setVisibility(View.GONE);
    }
}
