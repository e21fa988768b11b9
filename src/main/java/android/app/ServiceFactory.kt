/*
 * Builds the app's use cases, requests and tasks by constructing a backing service or API object
 * and passing it to the wrapper's constructor. Nothing is cached: every call, alias or property
 * read constructs fresh objects, so a caller that needs one shared instance must keep the result
 * itself. Most factories create their own service. A few take it as a parameter, so the caller
 * decides which instance gets wrapped. The lower block of the companion forwards other call names
 * to these factories or to bare services. Instance exposes a few factories as properties, plus a
 * generic lookup handed to ServiceLocator.
 */
package android.app

class ServiceFactory {
    /**
     * Members are internal, so only code in this module can call them, and Kotlin callers write
     * ServiceFactory.createX() without naming the companion.
     */
    internal companion object {
        /**
         * The service comes from the caller and is not created here, so two calls with one service
         * give two use cases that share it.
         */
        fun createAcceptTermUseCase(api: AcceptTermService): AcceptTermUseCase = AcceptTermUseCase(api)
        /**
         * With no arguments, each call builds a new service and a new use case, so two calls yield
         * two unrelated use cases, each with its own service.
         */
        fun createTermConditionUseCase(): GetTermConditionUseCase = GetTermConditionUseCase(TermConditionService())
        /**
         * Also reached through validatePinService() and the Instance.validatePinService property,
         * and each route builds its own instance.
         */
        fun createVerifyPinUseCase(): VerifyPinUseCase = VerifyPinUseCase(ValidatePinService())
        /**
         * Uses ValidatePinPracharatService; createVerifyPinUseCase uses ValidatePinService.
         */
        fun createCardPinUseCase(): CardPinUseCase = CardPinUseCase(ValidatePinPracharatService())
        /**
         * Also reached as provideValidateOtpService(), while createValidateOtpService() returns
         * the bare ValidateOtpService without this wrapper.
         */
        fun createOtpVerifyUseCase(): OtpVerifyUseCase = OtpVerifyUseCase(ValidateOtpService())
        /**
         * ChangePinUseCase is also reached as Instance.changePinUseCase.
         */
        fun createChangePinUseCase(): ChangePinUseCase = ChangePinUseCase(ChangePinRepository())
        /**
         * Also reached as provideNetbankLoginUseCase(), while createVerifyUserNetBankService()
         * hands out the unwrapped VerifyUserNetBankService.
         */
        fun createNetbankLoginUseCase(): NetbankLoginUseCase = NetbankLoginUseCase(VerifyUserNetBankService())
        fun createCardRegistrationUseCase(): CardRegistrationUseCase = CardRegistrationUseCase(VerifyAccountCardApi())
        /**
         * createGetAccountFromCardService() returns the same kind of service, unwrapped.
         */
        fun createAccountCardUseCase(): AccountCardUseCase = AccountCardUseCase(GetAccountFromCardService())
        fun createNetbankCustomerUseCase(): NetbankCustomerUseCase = NetbankCustomerUseCase(GetAccountFromNetbankRunner())
        /**
         * Wraps GetAccountStatementUseCase, which is itself a use case rather than a service, and
         * accountStatementService() forwards here.
         */
        fun createTransactionHistoryUseCase(): TransactionHistoryUseCase = TransactionHistoryUseCase(GetAccountStatementUseCase())
        /**
         * createLastAccountStatementService() forwards here, so it returns this use case rather
         * than LastAccountStatementApi.
         */
        fun createAccountDetailUseCase(): AccountDetailUseCase = AccountDetailUseCase(LastAccountStatementApi())
        fun createProfileLookupRequest(): ProfileLookupRequest = ProfileLookupRequest(GetMyWalletService())
        /**
         * Reached by sourceOfFundUseCase() and manageSourceOfFundService(), while
         * createManageSourceOfFundService() gives only the inner service.
         */
        fun createSourceOfFundUseCase(): SourceOfFundUseCase = SourceOfFundUseCase(ManageSourceOfFundService())
        /**
         * Reached by registerService(), registrationService() and
         * Instance.deviceRegistrationRequest, and each builds a separate instance.
         */
        fun createDeviceRegistrationRequest(): DeviceRegistrationRequest = DeviceRegistrationRequest(RegisterUserCaller())
        fun createUserIdLookupRequest(): UserIdLookupRequest = UserIdLookupRequest(ValidateUserCaller())
        fun createSourceOfFundUpdateRequest(): SourceOfFundUpdateRequest = SourceOfFundUpdateRequest(GetMyWalletDetailService())
        /**
         * appVersionUseCase() forwards here, and fetchConfigUseCase() does the same for
         * createFetchConfigUseCase.
         */
        fun createAppVersionUseCase(): AppVersionUseCase = AppVersionUseCase(CheckVersionApi())
        fun createFetchConfigUseCase(): FetchConfigUseCase = FetchConfigUseCase(CheckPrivilegeApi())
        /**
         * getSubmitTransferService() forwards to this inquiry factory, while
         * createTransferUseCase() goes to createTransferToAnyIdUseCase on the next line.
         */
        fun createTransferToAnyIdInquiryUseCase(): TransferToAnyIdInquiryUseCase = TransferToAnyIdInquiryUseCase(SubmitTransferApi())
        fun createTransferToAnyIdUseCase(): TransferToAnyIdUseCase = TransferToAnyIdUseCase(ConfirmTransferService())
        /**
         * A different type from the one createOtpRequestUseCase2() builds.
         * provideRequestOtpService() forwards here, and createOtpRequestService() returns the bare
         * service.
         */
        fun createOtpRequestUseCase(): OtpRequestUseCase = OtpRequestUseCase(OtpRequestService())
        /**
         * provideSourceOfFundListUseCase() forwards here, while defaultService() returns the
         * GenerateQrService alone, without this wrapper.
         */
        fun createSourceOfFundListUseCase(): SourceOfFundListUseCase = SourceOfFundListUseCase(GenerateQrService())
        fun createTransactionNoteUseCase(): TransactionNoteUseCase = TransactionNoteUseCase(TransactionNoteService())
        /**
         * getReceiverProfileService() returns the GetReceiverProfileService by itself, without
         * this use case.
         */
        fun createAnyIdRegistrationUseCase(): AnyIdRegistrationUseCase = AnyIdRegistrationUseCase(GetReceiverProfileService())
        /**
         * QrScan() forwards here and BarcodeScan() forwards to createBarcodeQueryUseCase. Both
         * names start with a capital, yet both are plain functions.
         */
        fun createQrQueryUseCase(): QrQueryUseCase = QrQueryUseCase(ScanQrService())
        /**
         * Backs Instance.activatePinUseCase, and no companion alias calls it.
         */
        fun createActivatePinUseCase(): ActivatePinUseCase = ActivatePinUseCase(ForgotPinService())
        /**
         * ProfileLimit() forwards here, so it returns a FetchDataUseCase wrapping
         * GetProfileLimitService.
         */
        fun createFetchDataUseCase(): FetchDataUseCase = FetchDataUseCase(GetProfileLimitService())
        /**
         * configureProfileLimitPerDayService() and configureProfileLimitVerPinService() forward to
         * this factory and the next one respectively, and the two wrap different services.
         */
        fun createAmountValidateUseCase(): AmountValidateUseCase =
            AmountValidateUseCase(ConfigureProfileLimitPerDayService())
        fun createAmountValidateAltUseCase(): AmountValidateAltUseCase =
            AmountValidateAltUseCase(ConfigureProfileLimitVerPinService())
        /**
         * createTokenRequest() forwards here.
         */
        fun createFcmTokenUseCase(): FcmTokenUseCase = FcmTokenUseCase(UpdateTokenService())
        fun createBarcodeQueryUseCase(): BarcodeQueryUseCase = BarcodeQueryUseCase(ScanBarcodeService())
        /**
         * Returns a CardConsentService wrapping the caller's api, not a type named after the
         * method.
         */
        fun createMccCardTask(api: MccConsentFlagCardApi): CardConsentService = CardConsentService(api)
        /**
         * create(api) forwards here with the same ServiceRequest.
         */
        fun createMccCheckUseCase(api: ServiceRequest): MccCheckUseCase = MccCheckUseCase(api)
        /**
         * Returns an AccountInquiryTask over MyCardService, and mccMyCardService() forwards here.
         */
        fun createMyCardUseCase(): AccountInquiryTask = AccountInquiryTask(MyCardService())
        fun createMcCardInquiryUseCase(): McCardInquiryUseCase = McCardInquiryUseCase(CardDetailRequester())
        /**
         * createService(api) in the companion forwards here. It differs from
         * Instance.createService(clazz), which takes a Class and goes to ServiceLocator.
         */
        fun createCurrencyRateTask(api: ExchangeRateRequester): CurrencyRateTask = CurrencyRateTask(api)
        fun createAccountCardTask(api: MccRegisterAccountService): AccountCardTask =
            AccountCardTask(api)
        /**
         * The return type is TransferService here and ExchangeService in the next factory, and
         * both wrap the caller's api unchanged.
         */
        fun createTransferCheckTask(api: StandardTransferGetReceiverProfileService): TransferService =
            TransferService(api)
        fun createStandardTransferSubmitTask(api: StandardTransferSubmitService): ExchangeService =
            ExchangeService(api)
        /**
         * transferBankInternalAccountLookupService() forwards here. The internal execute and
         * confirm factories below are also reached through getTransferBankInternalExecuteService()
         * and getTransferBankInternalConfirmService().
         */
        fun createTransferBankInternalLookupAccountUseCase(): TransferBankInternalLookupAccountUseCase =
            TransferBankInternalLookupAccountUseCase(TransferBankInternalLookupAccountService())
        /**
         * transferActualLookupService() forwards to this factory, and
         * transferBankActualSubmitService() forwards to createAccountDebit.
         */
        fun createFundTransfer(): FundTransfer = FundTransfer(TransferBankActualAccountLookupService())
        fun createTransferBankInternalExecuteUseCase(): TransferBankInternalExecuteUseCase =
            TransferBankInternalExecuteUseCase(TransferBankInternalSubmitService())
        fun createAccountDebit(): AccountDebit = AccountDebit(TransferBankActualAccountSubmitService())
        fun createTransferBankInternalConfirmationUseCase(): TransferBankInternalConfirmationUseCase =
            TransferBankInternalConfirmationUseCase(TransferBankInternalConfirmService())
        fun createPromptPayTransfer(): PromptPayTransfer = PromptPayTransfer(TransferBankConfirmExecutor())
        /**
         * getPaymentSubmitService() and createSubmitService() both forward here, so either name
         * gives an equal but separate instance.
         */
        fun createConfigQueryUseCase(): ConfigQueryUseCase = ConfigQueryUseCase(PaymentSubmitRepository())
        fun createProfileUpdateUseCase(): ProfileUpdateUseCase =
            ProfileUpdateUseCase(ProfileApi())
        fun createConfigUpdateUseCase(): ConfigUpdateUseCase =
            ConfigUpdateUseCase(PaymentApi())
        fun createCardInfoUseCase(): CardInfoUseCase = CardInfoUseCase(CardInfoService())
        fun createCardDetailsRequest(): CardDetailsRequest = CardDetailsRequest(CardDetailsApi())
        /**
         * getCardDetailTransactionService() returns the inner CardDetailTransactionService with no
         * wrapper, and provideCardDetailService() forwards to createCardDetailsRequest on the line
         * above.
         */
        fun createBenefitStatementRequest(): BenefitStatementRequest =
            BenefitStatementRequest(CardDetailTransactionService())
        fun createQrCodeUseCase(): QrCodeUseCase = QrCodeUseCase(GenerateWelfareQrService())
        fun createLaserNumberUseCase(): LaserNumberUseCase = LaserNumberUseCase(VerifyLaserService())
        /**
         * createCardlessInfoService(), createCardlessSubmitService(),
         * createCardlessConfirmService() and createCardlessCancelService() forward to this factory
         * and the next three, in that order.
         */
        fun createWelfareFetchUseCase(): WelfareFetchUseCase = WelfareFetchUseCase(CardlessInfoService())
        fun createDepositFetchUseCase(): DepositFetchUseCase = DepositFetchUseCase(CardlessSubmitService())
        fun createResponseFetchUseCase(): ResponseFetchUseCase = ResponseFetchUseCase(CardlessConfirmService())
        fun createCodeCheckUseCase(): CodeCheckUseCase = CodeCheckUseCase(CardlessCancelService())
        fun createBankTransferStatusRequest(): BankTransferStatusRequest = BankTransferStatusRequest(VerifyQrSlipCaller())
        /**
         * getTermConditionStudentLoanEducationUseCase() leads here,
         * getAcceptTermStudentLoanUseCase() to createSubmitUseCase,
         * getStudentLoanAcctStatementUseCase() to createAccountStatementUseCase, and
         * createStdInfoService() to createRequestModelUseCase.
         */
        fun createCitizenLookupUseCase(): CitizenLookupUseCase = CitizenLookupUseCase(GetTermStudentLoanService())
        fun createSubmitUseCase(): SubmitUseCase = SubmitUseCase(AcceptTermStudentLoanService())
        fun createAccountStatementUseCase(): AccountStatementUseCase =
            AccountStatementUseCase(GetStudentLoanAcctStatementService())

        fun createRequestModelUseCase(): RequestModelUseCase = RequestModelUseCase(GetStudentLoanInfoService())
        fun createPromotionUseCase(): PromotionUseCase = PromotionUseCase(GetPaymentOptionsService())
        fun createCitizenIdUseCase(): CitizenIdUseCase = CitizenIdUseCase(WelfareImageCustomerService())
        /**
         * getVerifyCitizenIdService() forwards here, getVerifyLaserIdService() to
         * createCitizenVerification, and getCertifyLaserIdService() to
         * createLaserCertificationUseCase.
         */
        fun createCitizenIdCheck(): CitizenIdCheck = CitizenIdCheck(VerifyCitizenExecutor())
        fun createCampaignStatusUseCase(): CampaignStatusUseCase = CampaignStatusUseCase(GetCampaignStatusApi())
        fun createCitizenVerification(): CitizenVerification = CitizenVerification(VerifyLaserExecutor())
        fun createLaserCertificationUseCase(): CertifyLaserUseCase = CertifyLaserUseCase(CertifyLaserService())
        /**
         * Builds a TourismCampaignRequestOTPUseCase, and provideTourismCampaignRequestOTPService()
         * forwards here. createOtpRequestUseCase is a separate factory for OtpRequestUseCase.
         */
        fun createOtpRequestUseCase2(): TourismCampaignRequestOTPUseCase = TourismCampaignRequestOTPUseCase(TourismCampaignRequestOTPService())
        fun createTourismValidateOtpUseCase(): TourismValidateOtpUseCase = TourismValidateOtpUseCase(TourismValidateOtpApi())
        fun createStatusCodeUseCase(): StatusCodeUseCase =
            StatusCodeUseCase(TourismCampaignAddSourceOfFundService())

        /**
         * getTourismCampaignConsentFlagService() leads here, and
         * provideAcceptTourismCampaignConsentFlagService() leads to createRegisterDeviceUseCase.
         */
        fun createCustomerRefUseCase(): CustomerRefUseCase = CustomerRefUseCase(GetConsentFlagService())
        fun createRegisterDeviceUseCase(): RegisterDeviceUseCase = RegisterDeviceUseCase(AcceptConsentFlagService())
        /**
         * Three aliases lead here: getGWalletIdForGenQRService(), provideFetchResponseUseCase()
         * and provideGWalletIdForGenQRService().
         */
        fun createFetchResponseUseCase(): FetchResponseUseCase =
            FetchResponseUseCase(GetGWalletIdService())

        fun createColorSequenceService(): ColorSequenceService =
            ColorSequenceService(GetColorSequenceService())

        fun createFaceVerifyService(): FaceVerifyService =
            FaceVerifyService(VerifyFaceServiceClient())

        /**
         * benefitTransactionHistoryService() forwards here.
         */
        fun createSubmitDetailsUseCase(): SubmitDetailsUseCase =
            SubmitDetailsUseCase(GetBenefitTransactionHistoryService())

        /**
         * getTourismRegisterStateService() and provideGetTourismRegisterStateService() both
         * forward here.
         */
        fun createMobileNumberUseCase(): MobileNumberUseCase = MobileNumberUseCase(GetStateApi())
        /**
         * Reached as both genGWalletQRService() and provideScanQrPaymentUseCase().
         */
        fun createScanQrPaymentUseCase(): ScanQrPaymentUseCase = ScanQrPaymentUseCase(GenGWalletQRService())
        fun createFetchListUseCase(): FetchListUseCase = FetchListUseCase(GetGWalletBalanceService())
        /**
         * Takes PullingGWalletPaymentRequestService; createUpdatePreferencesUseCase takes
         * PullingGWalletNotificationSubmitService.
         */
        fun createWalletContentUseCase(): WalletContentUseCase =
            WalletContentUseCase(PullingGWalletPaymentRequestService())

        fun createUpdatePreferencesUseCase(): UpdatePreferencesUseCase =
            UpdatePreferencesUseCase(PullingGWalletNotificationSubmitService())

        fun createBodyFetchUseCase(): BodyFetchUseCase = BodyFetchUseCase(PullingGWalletPaymentResultService())
        /**
         * createGenerateQrService() forwards here, so it yields a CreatePaymentUseCase.
         */
        fun createCreatePaymentUseCase(): CreatePaymentUseCase =
            CreatePaymentUseCase(GenBenefitQRServiceCaller())

        /**
         * createBenefitBalanceService() forwards here, and createNotificationService() forwards to
         * createWalletRefUseCase.
         */
        fun createFetchCitizenInfoUseCase(): FetchCitizenInfoUseCase =
            FetchCitizenInfoUseCase(GetBenefitBalanceService())

        fun createWalletRefUseCase(): WalletRefUseCase =
            WalletRefUseCase(PullingBenefitNotificationSubmitCaller())

        fun createUpdateSettingsUseCase(): UpdateSettingsUseCase =
            UpdateSettingsUseCase(ConfirmBenefitPaymentService())

        fun createPaymentRequestUseCase(): PaymentRequestUseCase = PaymentRequestUseCase(PullingBenefitPaymentResultService())
        fun createTourismDeviceStateUseCase(): TourismDeviceStateUseCase =
            TourismDeviceStateUseCase(TourismDeviceStateService())

        /**
         * getRegisterTourismDeviceService() forwards here.
         */
        fun createTourismDeviceRegisterUseCase(): TourismDeviceRegisterUseCase =
            TourismDeviceRegisterUseCase(TourismDeviceRegisterService())

        /**
         * provideGWalletHomeConfigService() forwards here.
         */
        fun createCheckStatusUseCase(): CheckStatusUseCase = CheckStatusUseCase(GetGWalletHomeConfigService())
    
        // Names the presenters call the factories by.
        fun ProfileLimit() = createFetchDataUseCase()
        fun accountStatementService() = createTransactionHistoryUseCase()
        fun benefitTransactionHistoryService() = createSubmitDetailsUseCase()
        fun createBenefitBalanceService() = createFetchCitizenInfoUseCase()
        fun createCardInquiryUseCase() = createMcCardInquiryUseCase()
        fun createGenerateQrService() = createCreatePaymentUseCase()
        fun createNotificationService() = createWalletRefUseCase()
        fun createTransferUseCase() = createTransferToAnyIdUseCase()
        fun genGWalletQRService() = createScanQrPaymentUseCase()
        fun getGWalletIdForGenQRService() = createFetchResponseUseCase()
        fun getGWalletPaymentRequestService() = createWalletContentUseCase()
        fun getPaymentSubmitService() = createConfigQueryUseCase()
        /**
         * Same target as getPaymentSubmitService().
         */
        fun createSubmitService() = createConfigQueryUseCase()
        fun getPromptPayTransfer() = createPromptPayTransfer()
        fun getRegisterTourismDeviceService() = createTourismDeviceRegisterUseCase()
        fun getTourismCampaignConsentFlagService() = createCustomerRefUseCase()
        fun getTourismCampaignStatusService() = createCampaignStatusUseCase()
        fun getTourismRegisterStateService() = createMobileNumberUseCase()
        fun getTransferBankInternalConfirmService() = createTransferBankInternalConfirmationUseCase()
        fun getTransferBankInternalExecuteService() = createTransferBankInternalExecuteUseCase()
        fun getVerifyCitizenIdService() = createCitizenIdCheck()
        fun getVerifyLaserIdService() = createCitizenVerification()
        fun provideAcceptTourismCampaignConsentFlagService() = createRegisterDeviceUseCase()
        fun provideCardDetailService() = createCardDetailsRequest()
        fun provideCardRegistrationUseCase() = createCardRegistrationUseCase()
        fun provideFetchListUseCase() = createFetchListUseCase()
        fun provideFetchResponseUseCase() = createFetchResponseUseCase()
        fun provideGWalletHomeConfigService() = createCheckStatusUseCase()
        fun provideGWalletIdForGenQRService() = createFetchResponseUseCase()
        fun provideGetTourismRegisterStateService() = createMobileNumberUseCase()
        fun provideNetbankLoginUseCase() = createNetbankLoginUseCase()
        fun provideProfileUpdateUseCase() = createProfileUpdateUseCase()
        fun provideRequestOtpService() = createOtpRequestUseCase()
        fun provideScanQrPaymentUseCase() = createScanQrPaymentUseCase()
        fun provideSourceOfFundListUseCase() = createSourceOfFundListUseCase()
        fun provideTourismCampaignAddSourceOfFundService() = createStatusCodeUseCase()
        fun provideTourismCampaignRequestOTPService() = createOtpRequestUseCase2()
        fun provideValidateOtpService() = createOtpVerifyUseCase()
        fun provideValidateUserService() = createUserIdLookupRequest()
        fun sourceOfFundUseCase() = createSourceOfFundUseCase()
        fun transferActualLookupService() = createFundTransfer()
        fun transferBankActualSubmitService() = createAccountDebit()
        fun providePromotionUseCase() = createPromotionUseCase()
        fun getAcceptTermStudentLoanUseCase() = createSubmitUseCase()
        fun getStudentLoanAcctStatementUseCase() = createAccountStatementUseCase()
        fun getTermConditionStudentLoanEducationUseCase() = createCitizenLookupUseCase()
        fun createStdInfoService() = createRequestModelUseCase()
        /**
         * Returns the bare GetColorSequenceService, not the ColorSequenceService that
         * createColorSequenceService wraps around it.
         */
        fun getColorSequenceService() = GetColorSequenceService()
        fun getVerifyFaceService() = createFaceVerifyService()
        fun provideVerifyQrSlipService() = createBankTransferStatusRequest()
        fun provideWalletDetailService() = createSourceOfFundUpdateRequest()
        fun fetchConfigUseCase() = createFetchConfigUseCase()
        fun appVersionUseCase() = createAppVersionUseCase()
        fun createTermService() = createTermConditionUseCase()
        fun createProfileService() = createConfigUpdateUseCase()
        fun createCardInfoService() = createCardInfoUseCase()
        fun cardInfoUseCase() = createCardInfoUseCase()
        fun createCardlessInfoService() = createWelfareFetchUseCase()
        fun createCardlessSubmitService() = createDepositFetchUseCase()
        fun createCardlessConfirmService() = createResponseFetchUseCase()
        fun createCardlessCancelService() = createCodeCheckUseCase()
        fun createLastAccountStatementService() = createAccountDetailUseCase()
        fun mccMyCardService() = createMyCardUseCase()
        fun getCardDetailTransactionService() = CardDetailTransactionService()
        fun laserNumberUseCase() = createLaserNumberUseCase()
        fun manageSourceOfFundService() = createSourceOfFundUseCase()
        fun saveNoteService() = createTransactionNoteUseCase()
        fun configureProfileLimitPerDayService() = createAmountValidateUseCase()
        fun configureProfileLimitVerPinService() = createAmountValidateAltUseCase()
        fun cardPinUseCase() = createCardPinUseCase()
        fun validatePinService() = createVerifyPinUseCase()
        fun getCertifyLaserIdService() = createLaserCertificationUseCase()
        fun getReceiverProfileService() = GetReceiverProfileService()
        fun getSubmitTransferService() = createTransferToAnyIdInquiryUseCase()
        fun transferBankInternalAccountLookupService() = createTransferBankInternalLookupAccountUseCase()
        fun registerService() = createDeviceRegistrationRequest()
        fun registrationService() = createDeviceRegistrationRequest()
        fun createTokenRequest() = createFcmTokenUseCase()
        fun createProfileLookupService() = createProfileLookupRequest()
        fun QrScan() = createQrQueryUseCase()
        fun BarcodeScan() = createBarcodeQueryUseCase()
        fun createService(api: ExchangeRateRequester) = createCurrencyRateTask(api)
        fun create(api: ServiceRequest) = createMccCheckUseCase(api)
        /**
         * From here down, the functions construct bare services directly and skip the use-case
         * wrappers, each call giving a new service.
         */
        fun defaultService() = GenerateQrService()
        fun createOtpRequestService() = OtpRequestService()
        fun createValidateOtpService() = ValidateOtpService()
        fun createManageSourceOfFundService() = ManageSourceOfFundService()
        fun createGetAccountFromCardService() = GetAccountFromCardService()
        fun createVerifyUserNetBankService() = VerifyUserNetBankService()
        /**
         * Returns the single Instance object, the same one on every read, unlike Instance's own
         * properties.
         */
        val instance get() = Instance

    }

    /**
     * Reached as ServiceFactory.instance; each property builds a new use case on every read.
     */
    internal object Instance {
        val activatePinUseCase get() = createActivatePinUseCase()
        val deviceRegistrationRequest get() = createDeviceRegistrationRequest()
        /**
         * Gives the same kind of use case as the companion's validatePinService() function, but as
         * a property.
         */
        val validatePinService get() = createVerifyPinUseCase()
        val changePinUseCase get() = createChangePinUseCase()
        /**
         * A generic lookup: the returned type follows the Class passed in, and construction is
         * left to ServiceLocator.
         */
        fun <T> createService(clazz: Class<T>): T = ServiceLocator.createService(clazz)
    }
}
