package android.app

/**
 * Every create method builds a new use case around a new service on each call. Nothing is cached,
 * so no two callers share an instance.
 */
class ServiceFactory {
    companion object {
        /**
         * Factories with a parameter leave building the service to the caller, who may pass a
         * shared or prepared instance.
         */
        fun createAcceptTermUseCase(api: AcceptTermService): AcceptTermUseCase = AcceptTermUseCase(api)
        fun createTermConditionUseCase(): TermConditionUseCase = TermConditionUseCase(TermConditionService())
        fun createVerifyPinUseCase(): VerifyPinUseCase = VerifyPinUseCase(ValidatePinService())
        /**
         * Uses ValidatePinService2; createVerifyPinUseCase uses ValidatePinService.
         */
        fun createCardPinUseCase(): CardPinUseCase = CardPinUseCase(ValidatePinService2())
        fun createOtpVerifyUseCase(): OtpVerifyUseCase = OtpVerifyUseCase(ValidateOtpService())
        fun createChangePinUseCase(): ChangePinUseCase = ChangePinUseCase(ChangePinRepository())
        fun createNetbankLoginUseCase(): NetbankLoginUseCase = NetbankLoginUseCase(VerifyUserNetBankService())
        fun createCardRegistrationUseCase(): CardRegistrationUseCase = CardRegistrationUseCase(VerifyAccountCardApi())
        fun createAccountCardUseCase(): AccountCardUseCase = AccountCardUseCase(GetAccountFromCardService())
        fun createNetbankCustomerUseCase(): NetbankCustomerUseCase = NetbankCustomerUseCase(GetAccountFromNetbankRunner())
        /**
         * The wrapped object here is GetAccountStatementUseCase, not a service.
         */
        fun createTransactionHistoryUseCase(): TransactionHistoryUseCase = TransactionHistoryUseCase(GetAccountStatementUseCase())
        fun createAccountDetailUseCase(): AccountDetailUseCase = AccountDetailUseCase(LastAccountStatementApi())
        fun createProfileLookupRequest(): ProfileLookupRequest = ProfileLookupRequest(ProfileApi2())
        fun createSourceOfFundUseCase(): SourceOfFundUseCase = SourceOfFundUseCase(ManageSourceOfFundService())
        fun createDeviceRegistrationRequest(): DeviceRegistrationRequest = DeviceRegistrationRequest(DeviceRegistrationService())
        fun createUserIdLookupRequest(): UserIdLookupRequest = UserIdLookupRequest(ValidateUserCaller())
        fun createSourceOfFundUpdateRequest(): SourceOfFundUpdateRequest = SourceOfFundUpdateRequest(GetMyWalletDetailService())
        fun createAppVersionUseCase(): AppVersionUseCase = AppVersionUseCase(CheckVersionApi())
        fun createFetchConfigUseCase(): FetchConfigUseCase = FetchConfigUseCase(CheckPrivilegeApi())
        fun createTransferToAnyIdInquiryUseCase(): TransferToAnyIdInquiryUseCase = TransferToAnyIdInquiryUseCase(SubmitTransferApi())
        fun createTransferToAnyIdUseCase(): TransferToAnyIdUseCase = TransferToAnyIdUseCase(ConfirmTransferService())
        fun createOtpRequestUseCase(): OtpRequestUseCase = OtpRequestUseCase(OtpRequestService())
        fun createSourceOfFundListUseCase(): SourceOfFundListUseCase = SourceOfFundListUseCase(GenerateQrService())
        fun createTransactionNoteUseCase(): TransactionNoteUseCase = TransactionNoteUseCase(TransactionNoteService())
        fun createAnyIdRegistrationUseCase(): AnyIdRegistrationUseCase = AnyIdRegistrationUseCase(GetReceiverProfileService())
        fun createQrQueryUseCase(): QrQueryUseCase = QrQueryUseCase(ScanQrService())
        fun createActivatePinUseCase(): ActivatePinUseCase = ActivatePinUseCase(ForgotPinService())
        fun createFetchDataUseCase(): FetchDataUseCase = FetchDataUseCase(GetProfileLimitService())
        /**
         * Differs from createAmountValidateAltUseCase only in its service: the per-day limit
         * service here, the verify-pin limit service there.
         */
        fun createAmountValidateUseCase(): AmountValidateUseCase =
            AmountValidateUseCase(ConfigureProfileLimitPerDayService())
        fun createAmountValidateAltUseCase(): AmountValidateAltUseCase =
            AmountValidateAltUseCase(ConfigureProfileLimitVerPinService())
        fun createFcmTokenUseCase(): FcmTokenUseCase = FcmTokenUseCase(FcmTokenService())
        fun createBarcodeQueryUseCase(): BarcodeQueryUseCase = BarcodeQueryUseCase(ScanBarcodeService())
        /**
         * MccCardTask takes the consent flag API, while MccCheckUseCase takes the accept consent
         * flag API.
         */
        fun createMccCardTask(api: MccConsentFlagCardApi): MccCardTask = MccCardTask(api)
        fun createMccCheckUseCase(api: MccAcceptConsentFlagCardApi): MccCheckUseCase = MccCheckUseCase(api)
        fun createMyCardUseCase(): MyCardUseCase = MyCardUseCase(MyCardService())
        fun createMcCardInquiryUseCase(): McCardInquiryUseCase = McCardInquiryUseCase(CardDetailRequester())
        fun createCurrencyRateTask(api: ExchangeRateRequester): CurrencyRateTask = CurrencyRateTask(api)
        fun createAccountCardTask(api: MccRegisterAccountService): AccountCardTask =
            AccountCardTask(api)
        fun createTransferCheckTask(api: StandardTransferGetReceiverProfileService): TransferCheckTask =
            TransferCheckTask(api)
        fun createStandardTransferSubmitTask(api: StandardTransferSubmitService): StandardTransferSubmitTask =
            StandardTransferSubmitTask(api)
        fun createTransferBankInternalLookupAccountUseCase(): TransferBankInternalLookupAccountUseCase =
            TransferBankInternalLookupAccountUseCase(TransferBankInternalLookupAccountService())
        /**
         * FundTransfer and AccountDebit wrap the actual-account lookup and submit services, not
         * the internal ones used beside them.
         */
        fun createFundTransfer(): FundTransfer = FundTransfer(TransferBankActualAccountLookupService())
        fun createTransferBankInternalExecuteUseCase(): TransferBankInternalExecuteUseCase =
            TransferBankInternalExecuteUseCase(TransferBankInternalSubmitService())
        fun createAccountDebit(): AccountDebit = AccountDebit(TransferBankActualAccountSubmitService())
        fun createTransferBankInternalConfirmationUseCase(): TransferBankInternalConfirmationUseCase =
            TransferBankInternalConfirmationUseCase(TransferBankInternalConfirmService())
        fun createPromptPayTransfer(): PromptPayTransfer = PromptPayTransfer(TransferBankConfirmExecutor())
        fun createConfigQueryUseCase(): ConfigQueryUseCase = ConfigQueryUseCase(PaymentSubmitRepository())
        fun createProfileUpdateUseCase(): ProfileUpdateUseCase =
            ProfileUpdateUseCase(ProfileApi())
        fun createConfigUpdateUseCase(): ConfigUpdateUseCase =
            ConfigUpdateUseCase(PaymentApi())
        fun createCardInfoUseCase(): CardInfoUseCase = CardInfoUseCase(CardInfoService())
        fun createCardDetailsRequest(): CardDetailsRequest = CardDetailsRequest(CardDetailsApi())
        fun createBenefitStatementRequest(): BenefitStatementRequest =
            BenefitStatementRequest(CardDetailTransactionService())
        fun createQrCodeUseCase(): QrCodeUseCase = QrCodeUseCase(GenerateWelfareQrService())
        fun createLaserNumberUseCase(): LaserNumberUseCase = LaserNumberUseCase(VerifyLaserService())
        fun createWelfareFetchUseCase(): WelfareFetchUseCase = WelfareFetchUseCase(CardlessInfoService())
        fun createDepositFetchUseCase(): DepositFetchUseCase = DepositFetchUseCase(CardlessSubmitService())
        fun createResponseFetchUseCase(): ResponseFetchUseCase = ResponseFetchUseCase(CardlessConfirmService())
        fun createCodeCheckUseCase(): CodeCheckUseCase = CodeCheckUseCase(CardlessCancelService())
        fun createBankTransferStatusRequest(): BankTransferStatusRequest = BankTransferStatusRequest(VerifyQrSlipCaller())
        fun createCitizenLookupUseCase(): CitizenLookupUseCase = CitizenLookupUseCase(GetTermStudentLoanService())
        fun createSubmitUseCase(): SubmitUseCase = SubmitUseCase(AcceptTermStudentLoanService())
        fun createAccountStatementUseCase(): AccountStatementUseCase =
            AccountStatementUseCase(GetStudentLoanAcctStatementService())

        fun createRequestModelUseCase(): RequestModelUseCase = RequestModelUseCase(GetStudentLoanInfoService())
        fun createPromotionUseCase(): PromotionUseCase = PromotionUseCase(PaymentOptionsRequest())
        fun createCitizenIdUseCase(): CitizenIdUseCase = CitizenIdUseCase(WelfareImageCustomerService())
        /**
         * CitizenIdCheck wraps VerifyCitizenExecutor, while CitizenVerification wraps
         * VerifyLaserExecutor.
         */
        fun createCitizenIdCheck(): CitizenIdCheck = CitizenIdCheck(VerifyCitizenExecutor())
        fun createCampaignStatusUseCase(): CampaignStatusUseCase = CampaignStatusUseCase(GetCampaignStatusApi())
        fun createCitizenVerification(): CitizenVerification = CitizenVerification(VerifyLaserExecutor())
        fun createLaserCertificationUseCase(): LaserCertificationUseCase = LaserCertificationUseCase(CertifyLaserService())
        /**
         * Wraps the tourism OTP request service; createOtpRequestUseCase wraps OtpRequestService.
         */
        fun createOtpRequestUseCase2(): OtpRequestUseCase2 = OtpRequestUseCase2(TourismCampaignRequestOTPService())
        fun createTourismValidateOtpUseCase(): TourismValidateOtpUseCase = TourismValidateOtpUseCase(TourismValidateOtpApi())
        fun createStatusCodeUseCase(): StatusCodeUseCase =
            StatusCodeUseCase(TourismCampaignAddSourceOfFundService())

        fun createCustomerRefUseCase(): CustomerRefUseCase = CustomerRefUseCase(GetConsentFlagService())
        fun createRegisterDeviceUseCase(): RegisterDeviceUseCase = RegisterDeviceUseCase(RegisterDeviceService())
        fun createFetchResponseUseCase(): FetchResponseUseCase =
            FetchResponseUseCase(GetGWalletIdService())

        fun createColorSequenceService(): ColorSequenceService =
            ColorSequenceService(GetColorSequenceService())

        fun createFaceVerifyService(): FaceVerifyService =
            FaceVerifyService(VerifyFaceServiceClient())

        fun createSubmitDetailsUseCase(): SubmitDetailsUseCase =
            SubmitDetailsUseCase(GetBenefitTransactionHistoryService())

        fun createMobileNumberUseCase(): MobileNumberUseCase = MobileNumberUseCase(GetStateApi())
        fun createScanQrPaymentUseCase(): ScanQrPaymentUseCase = ScanQrPaymentUseCase(GenGWalletQRService())
        fun createFetchListUseCase(): FetchListUseCase = FetchListUseCase(GetGWalletBalanceService())
        /**
         * Takes PullingGWalletNotificationSubmitService2; createUpdatePreferencesUseCase takes the
         * service without the 2.
         */
        fun createWalletContentUseCase(): WalletContentUseCase =
            WalletContentUseCase(PullingGWalletNotificationSubmitService2())

        fun createUpdatePreferencesUseCase(): UpdatePreferencesUseCase =
            UpdatePreferencesUseCase(PullingGWalletNotificationSubmitService())

        fun createBodyFetchUseCase(): BodyFetchUseCase = BodyFetchUseCase(PullingGWalletPaymentResultService())
        fun createCreatePaymentUseCase(): CreatePaymentUseCase =
            CreatePaymentUseCase(GenBenefitQRServiceCaller())

        fun createFetchCitizenInfoUseCase(): FetchCitizenInfoUseCase =
            FetchCitizenInfoUseCase(GetBenefitBalanceService())

        fun createWalletRefUseCase(): WalletRefUseCase =
            WalletRefUseCase(PullingBenefitNotificationSubmitCaller())

        fun createUpdateSettingsUseCase(): UpdateSettingsUseCase =
            UpdateSettingsUseCase(ConfirmBenefitPaymentService())

        fun createPaymentRequestUseCase(): PaymentRequestUseCase = PaymentRequestUseCase(PullingBenefitPaymentResultService())
        fun createTourismDeviceStateUseCase(): TourismDeviceStateUseCase =
            TourismDeviceStateUseCase(TourismDeviceStateService())

        fun createTourismDeviceRegisterUseCase(): TourismDeviceRegisterUseCase =
            TourismDeviceRegisterUseCase(TourismDeviceRegisterService())

        fun createCheckStatusUseCase(): CheckStatusUseCase = CheckStatusUseCase(GetGWalletHomeConfigService())
    }
}
